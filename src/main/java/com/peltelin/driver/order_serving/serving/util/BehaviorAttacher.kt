/*
 * Implements a function that stores the constructor's behavior value in an Intent under the
 * "behavior" extra key.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.Intent

/**
 * Implementing the function type lets an instance be passed wherever an (Intent) -> Intent
 * transform is expected.
 */
class BehaviorAttacher(private val behaviorEnum: Int) : (Intent) -> Intent {
    override fun invoke(intent: Intent): Intent {
        return attachBehavior(intent)
    }

    // 将 behavior 写入 Intent 并返回同一个 Intent
    private fun attachBehavior(intent: Intent): Intent {
        return intent.putExtra("behavior", behaviorEnum)
    }
}
