/*
 * Lists the navigation drawer entries, each with a title string resource and an access level.
 * Every entry has level 1 except ADMINISTRATOR, which has 2.
 */
package com.selrania.navigation

import com.wmwl.whateye.R

enum class NavigationItem(private val titleRes: Int, private val accessLevel: Int) {
    UPDATE_APP(R.string.update_app_string, 1),
    MY_NUMBERS(R.string.my_numbers, 1),
    RESULTS(R.string.results, 1),
    SETTINGS(R.string.settings, 1),
    PROFILE(R.string.profile, 1),
    SYSTEM_STATUS(R.string.system_messages, 1),
    FREQUENT_QUESTIONS(R.string.frequent_questions, 1),
    SUPPORT(R.string.support, 1),
    TERMS_AND_CONDITIONS(R.string.terms_and_conditions, 1),
    LOGOUT(R.string.logout, 1),
    ADMINISTRATOR(R.string.administrator, 2)
    /**
     * The semicolon ends the constant list so that member functions can follow.
     */
    ;

    fun getTitleRes() : Int {
        return titleRes
    }

    fun getAccessLevel() : Int {
        return accessLevel
    }
}
