// Stands in for the maker's React Native fork's API (com.facebook.drn.api.ErrorViewDelegate): makes the view a container shows on a fatal JS error; retry is run by its retry button.
package com.facebook.drn.api

import android.content.Context
import android.view.View

interface ErrorViewDelegate {
    fun createContentView(context: Context, retry: () -> Unit): View
}
