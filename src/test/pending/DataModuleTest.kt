// Pending: moves to src/test/java/app/di/modules/DataModuleTest.kt once IxveLioApplication and the
// view models of dataModule are in the build.
package app.di.modules

import ixvelio.app.remove.IxveLioApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every view model of dataModule is built from what the Application's modules provide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
class DataModuleTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheDataModuleResolves() {
        val koin = GlobalContext.get()
        val types = DataModuleHolder.dataModule.mappings.values.map { it.beanDefinition.primaryType }
        assertEquals(19, types.distinct().size)
        // A missing single (as RemoveBackgroundRepository was for crop and edit background) throws here.
        types.forEach { koin.get<Any>(it, null, null) }
    }
}
