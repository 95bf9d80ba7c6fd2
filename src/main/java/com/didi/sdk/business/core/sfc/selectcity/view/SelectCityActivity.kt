/*
 * Wires the list, the search field and SelectCityViewModel together: the adapter gets every list
 * the model publishes, typing passes the trimmed text to filterCityListByWord, and getCityList
 * starts the first load.
 */
package com.didi.sdk.business.core.sfc.selectcity.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.selectcity.viewmodel.SelectCityViewModel

/**
 * The SFC destination city picker: nearby cities and all cities grouped A to Z; typing filters them
 * by name or pinyin. The chosen city (an Address) is returned under RESULT_CITY_DATA.
 */
class SelectCityActivity : AppCompatActivity() {

    companion object {
        const val RESULT_CITY_DATA = "result_city_data"
    }

    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var viewModel: SelectCityViewModel
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_sfc_activity_select_city)
        // ViewModelProvider returns the same model after a configuration change, so data already
        // loaded survives recreation.
        viewModel = ViewModelProvider(this)[SelectCityViewModel::class.java]
        val adapter = SelectCityAdapter()
        ActivityCompat.requireViewById<RecyclerView>(this, R.id.select_city_list).apply {
            layoutManager = LinearLayoutManager(this@SelectCityActivity)
            this.adapter = adapter
        }
        ActivityCompat.requireViewById<EditText>(this, R.id.select_city_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed and is empty when the field is cleared.
                viewModel.filterCityListByWord(s?.toString()?.trim() ?: "")
            }
        })
        // With the activity as owner, lists are delivered only while it is started.
        viewModel.cityList.observe(this) { adapter.items = it }
        // Called on every onCreate, including after recreation.
        viewModel.getCityList()
    }
}
