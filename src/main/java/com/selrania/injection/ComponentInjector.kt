/*
 * Declares one inject overload for each activity, fragment, adapter or service that receives
 * member injection from the component implementing this interface. The overload is chosen at
 * compile time by the argument's static type, so each new injectable class needs its own method
 * here.
 */
package com.selrania.injection

import com.selrania.AccountRecoveryActivity
import com.selrania.AddNumberActivity
import com.selrania.AdministratorActivity
import com.selrania.ChangePasswordActivity
import com.selrania.LoginActivity
import com.selrania.ProfileActivity
import com.selrania.RegisterActivity
import com.selrania.TermsAndConditionsActivity
import com.selrania.mynumbers.ContactListAdapter
import com.selrania.navigation.NavigationDrawerActivity
import com.selrania.notifications.MyFirebaseInstanceIDService
import com.selrania.results.ResultsListFragment

interface ComponentInjector {
    fun inject(loginActivity: LoginActivity)

    fun inject(administratorActivity: AdministratorActivity)

    fun inject(activity: ProfileActivity)

    fun inject(activity: TermsAndConditionsActivity)

    fun inject(activity: NavigationDrawerActivity)

    /**
     * Unlike the other targets, this is a plain adapter class rather than an activity, fragment or
     * service.
     */
    fun inject(contactListAdapter: ContactListAdapter)

    fun inject(changePasswordActivity: ChangePasswordActivity)

    fun inject(registerActivity: RegisterActivity)

    fun inject(accountRecoveryActivity: AccountRecoveryActivity)

    fun inject(addNumberActivity: AddNumberActivity)

    fun inject(myFirebaseInstanceIDService: MyFirebaseInstanceIDService)

    fun inject(resultsListFragment: ResultsListFragment)
}
