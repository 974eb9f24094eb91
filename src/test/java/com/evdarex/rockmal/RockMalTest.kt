/*
 * Checks the generated singleton component of the running RockMal application. Its database
 * provider returns one shared instance that opens. Its preferences provider returns the app's own
 * prefManager. Once a token is saved, its Retrofit service fetches the user from the StubServer.
 */
package com.evdarex.rockmal

import androidx.test.core.app.ApplicationProvider
import app.navigation.SingletonComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import testing.signInAtStub

@RunWith(RobolectricTestRunner::class)
class RockMalTest {
    private lateinit var server: StubServer

    @Before
    fun startStub() {
        server = StubServer.start(0)
        System.setProperty("rockmal.host", server.baseUrl())
    }

    @After
    fun stopStub() {
        System.clearProperty("rockmal.host")
        server.stop()
    }

    @Test
    fun theStartedApplicationsComponentHandsOutOneDatabaseAndAnAuthorisedApiService() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<RockMal>()
        // The application's generatedComponent() is cast to SingletonComponent to reach its
        // providers directly.
        val component = app.generatedComponent() as SingletonComponent

        val database = component.providesRockMalDatabaseProvider.get()
        assertSame(database, component.providesRockMalDatabaseProvider.get())
        // Opening a writable connection forces Room to create or check the schema, so a broken
        // database fails here.
        database.openHelper.writableDatabase
        assertSame(app.prefManager, component.preferencesProvider.get())

        // Saved before the call so the request can carry a token the server accepts.
        app.prefManager.saveAccessToken(signInAtStub(server))
        val user = component.providesMalRetrofitInstanceProvider.get().getUserInfo("id,name")

        // body()!! fails the test when the server answered without a body.
        assertEquals("stub_user", user.body()!!.name)
    }
}
