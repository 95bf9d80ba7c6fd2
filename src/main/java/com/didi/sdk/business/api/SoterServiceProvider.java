/*
 * Value types and callbacks shared by the check implementations. FaceParams is immutable and built
 * only through its Builder, VoiceParams is a plain mutable bag, and FaceResult pairs a success
 * flag with the face module's code.
 */
package com.didi.sdk.business.api;

/**
 * The identity checks (face, voice) the server may ask for before the driver goes on: their
 * parameters, results and callbacks ({@link SoterService}).
 */
public interface SoterServiceProvider {

    void startFaceVerify(FaceParams params, FaceCallback callback);

    void startVoiceVerify(VoiceParams params, VoiceCallback callback);

    interface FaceCallback {
        void onResult(FaceResult result);
    }

    interface VoiceCallback {
        /** succ: the voice was verified. */
        void onResult(boolean succ);
    }

    /**
     * Fields are copied from the builder in the constructor, so later builder changes don't reach
     * a built FaceParams. Unset strings stay null and an unset bizCode is 0.
     */
    final class FaceParams {
        public final String title;
        public final String content;
        public final int bizCode;
        public final String faceSession;

        private FaceParams(Builder builder) {
            this.title = builder.title;
            this.content = builder.content;
            this.bizCode = builder.bizCode;
            this.faceSession = builder.faceSession;
        }

        /**
         * Each setter returns the builder for chaining. build may be called more than once, each
         * time making a new FaceParams from the current values.
         */
        public static final class Builder {
            private String title;
            private String content;
            private int bizCode;
            private String faceSession;

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Builder content(String content) {
                this.content = content;
                return this;
            }

            public Builder bizCode(int bizCode) {
                this.bizCode = bizCode;
                return this;
            }

            public Builder faceSession(String faceSession) {
                this.faceSession = faceSession;
                return this;
            }

            public FaceParams build() {
                return new FaceParams(this);
            }
        }
    }

    /**
     * success and isSuccess carry the same value. resultCode is the face module's code; for
     * example, SoterService sets CODE_NOT_AVAILABLE when no result came back.
     */
    final class FaceResult {
        public final boolean success;
        public final int resultCode;

        public FaceResult(boolean success, int resultCode) {
            this.success = success;
            this.resultCode = resultCode;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    class VoiceParams {
        public int bizCode;
        public String voiceSession;
        public String token;
    }
}
