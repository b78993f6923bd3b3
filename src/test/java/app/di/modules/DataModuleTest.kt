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

/** Every definition of the Application's modules is built from what those modules provide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
class DataModuleTest {

    @After
    fun tearDown() {
        // The Application starts Koin globally for each test; stopping it lets the next test's
        // Application start it again, which would otherwise throw.
        GlobalContext.stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        // distinct() because one definition can sit under several registry keys; each is built
        // once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // dataModule's and the screens' view models.
        assertEquals(20, definitions.count { it.primaryType.simpleName?.endsWith("ViewModel") == true })
        // A missing single (as RemoveBackgroundRepository was for crop and edit background) throws here.
        definitions.forEach { koin.get<Any>(it.primaryType, it.qualifier, null) }
    }
}
