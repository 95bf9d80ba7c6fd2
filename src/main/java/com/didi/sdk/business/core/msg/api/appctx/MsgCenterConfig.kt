/*
 * Holds the message center's four optional collaborators: business function, message data source,
 * card factory and tracker delegate. Instances come from the constructor or from Builder, whose
 * fluent setters record values that build() passes on. The companion build lets callers set up a
 * Builder inside a lambda.
 */
package com.didi.sdk.business.core.msg.api.appctx

class MsgCenterConfig {
    /**
     * All four properties are read-only and may be null, so consumers must check each one before
     * use.
     */
    val businessFunction: IBusinessFunction?
    val msgData: IMsgData?
    val cardFactory: ICardFactory?
    val tracker: MsgTracker.ITrackerDelegate?

    constructor(
        businessFunction: IBusinessFunction?,
        msgData: IMsgData?,
        cardFactory: ICardFactory?,
        tracker: MsgTracker.ITrackerDelegate?
        ) {
        this.businessFunction = businessFunction
        this.msgData = msgData
        this.cardFactory = cardFactory
        this.tracker = tracker
    }

    class Builder {
        private var mBusinessFunction: IBusinessFunction? = null
        private var mMsgData: IMsgData? = null
        private var mCardFactory: ICardFactory? = null
        // No builder method sets the tracker; it stays null.
        private var mTracker: MsgTracker.ITrackerDelegate? = null

        fun businessFunction(businessFunction: IBusinessFunction): Builder {
            mBusinessFunction = businessFunction
            return this
        }

        fun msgData(msgData: IMsgData): Builder {
            mMsgData = msgData
            return this
        }

        fun cardFactory(cardFactory: ICardFactory): Builder {
            mCardFactory = cardFactory
            return this
        }

        fun build(): MsgCenterConfig {
            return MsgCenterConfig(mBusinessFunction, mMsgData, mCardFactory, mTracker)
        }
    }

    companion object {
        /**
         * Runs block on a fresh Builder, so any property the block leaves unset stays null.
         */
        inline fun build(block: Builder.() -> Unit): MsgCenterConfig {
            return Builder().apply { block() }.build()
        }
    }
}
