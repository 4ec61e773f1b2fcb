/*
 * Declares inject overloads for three activities and one service, separate from ComponentInjector.
 * Callers pick an overload by the argument's static type.
 */
package com.selrania.injection

import com.selrania.UpdateInitialConfigService
import com.selrania.mynumbers.MyNumbersActivity
import com.selrania.news.SystemStatusActivity
import com.selrania.results.ResultActivity

interface ScreenInjector {

    fun inject(updateInitialConfigService: UpdateInitialConfigService)

    fun inject(myNumbersActivity: MyNumbersActivity)

    fun inject(systemStatusActivity: SystemStatusActivity)

    fun inject(resultActivity: ResultActivity)
}
