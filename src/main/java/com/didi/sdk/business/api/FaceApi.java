/*
 * Groups the value types of a face verification call: an immutable request built through its
 * Builder, an immutable result, and the callback that receives it. FaceServiceProvider reads the
 * request's two fields and answers with a FaceResult on the main thread.
 */
package com.didi.sdk.business.api;

/**
 * The face-verification request, its result and the callback that is told of it
 * ({@link FaceServiceProvider#startFace(FaceRequest, FaceCallback)}).
 */
public interface FaceApi {

    interface FaceCallback {
        void onResult(FaceResult result);
    }

    /**
     * What to verify: the business code of the scene (80000 going online) and the server's face
     * session.
     */
    final class FaceRequest {
        public final int bizCode;
        public final String faceSession;

        /**
         * Copies the builder's values, so an unset Builder gives bizCode 0 and a null faceSession.
         */
        private FaceRequest(Builder builder) {
            this.bizCode = builder.bizCode;
            this.faceSession = builder.faceSession;
        }

        public static final class Builder {
            private int bizCode;
            private String faceSession;

            public Builder bizCode(int bizCode) {
                this.bizCode = bizCode;
                return this;
            }

            public Builder faceSession(String faceSession) {
                this.faceSession = faceSession;
                return this;
            }

            public FaceRequest build() {
                return new FaceRequest(this);
            }
        }
    }

    /**
     * response: the face was verified. code tells why not (CODE_NOT_AVAILABLE: no face
     * verification on this device).
     */
    final class FaceResult {
        /**
         * Only these two codes are named here; the code is whatever the face SDK reported, so
         * other values can arrive.
         */
        public static final int CODE_VERIFIED = 0;
        public static final int CODE_NOT_AVAILABLE = -1;

        public final boolean response;
        public final int code;

        public FaceResult(boolean response, int code) {
            this.response = response;
            this.code = code;
        }
    }
}
