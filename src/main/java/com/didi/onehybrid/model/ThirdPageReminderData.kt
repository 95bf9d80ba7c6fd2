package com.didi.onehybrid.model

/** What the container shows before it leaves for a third-party page; the default agent gives none. */
class ThirdPageReminderData
