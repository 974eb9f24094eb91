/*
 * Loads the NSFW flag, theme and color scheme from PrefManager into LiveData when created. The
 * color and theme setters write the new value to shared preferences, update LiveData, show a toast
 * and raise restartRequired. restartApp relaunches the app's launch activity in a new task and
 * then ends the process.
 */
package com.evdarex.rockmal.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import app.ui.settings.SettingsRepository

import prefs.PrefManager

/**
 * The suppression covers the Context held in a field; it is the application context, not an
 * Activity's.
 */
@SuppressLint("StaticFieldLeak")
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val prefManager: PrefManager,
    val repository: SettingsRepository
) : ViewModel() {

    val mutableNsfwEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Both names point to the same LiveData object, so a write through either reaches all
     * observers.
     */
    val nsfwEnabled: MutableLiveData<Boolean> = mutableNsfwEnabled

    val mutableRestartRequired: MutableLiveData<Boolean> = MutableLiveData(false)
    val restartRequired: MutableLiveData<Boolean> = mutableRestartRequired

    private val mutableTheme: MutableLiveData<Int> = MutableLiveData(0)
    val theme: MutableLiveData<Int> = mutableTheme

    private val mutableColors: MutableLiveData<String> = MutableLiveData("default")
    val colors: MutableLiveData<String> = mutableColors

    /**
     * Stored preferences replace the defaults here; restartRequired keeps its false default.
     */
    init {
        Log.d("SettingViewModel", "Constructor: initialized")
        nsfwEnabled.value = prefManager.isNsfwEnabled()
        theme.value = prefManager.theme()
        colors.value = prefManager.colors()
    }

    /**
     * The !! throws if the package has no launch intent. exit(0) runs after the start request, so
     * the new task starts with preferences as last written.
     */
    fun restartApp() {
        context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .let { context.startActivity(Intent.makeRestartActivityTask(it.component)) }
        Runtime.getRuntime().exit(0)
    }

    fun setColors(colorsScheme: String) {
        // commit writes synchronously, so the value is stored before a later restartApp ends the
        // process.
        prefManager.sharedPreferences()
            .edit().putString("APP_COLORS", colorsScheme)
            .commit()
        mutableColors.value = colorsScheme
        Toast.makeText(
            context,
            "Exit Settings to apply changes", Toast.LENGTH_SHORT
        ).show()
        mutableRestartRequired.value = true
    }

    /**
     * Follows the same steps as setColors, but stores an Int under APP_THEME.
     */
    fun setTheme(theme: Int) {
        prefManager.sharedPreferences().edit().putInt("APP_THEME", theme).commit()
        mutableTheme.value = theme
        Toast.makeText(
            context,
            "Exit Settings to apply changes", Toast.LENGTH_SHORT
        ).show()
        mutableRestartRequired.value = true
    }

}
