/*
 * Checks UserManager defaults on fresh storage: BloodSugar as the function mode until another is
 * set, and no signed-in user.
 */
package app.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {

    @Test
    fun functionModeDefaultsToBloodSugarAndIsKeptOnceChosen() {
        // Robolectric gives each test fresh app storage, so this default is read with nothing
        // stored.
        assertEquals(UserManager.FunctionAttribute.BloodSugar, UserManager.getFunctionAttribute())
        UserManager.setFunctionAttribute(UserManager.FunctionAttribute.HeartRate)
        assertEquals(UserManager.FunctionAttribute.HeartRate, UserManager.getFunctionAttribute())
        // Nobody is signed in at first: no user id, no name.
        assertFalse(UserManager.isLoggedIn)
        // 0 and an empty string stand for no user rather than null.
        assertEquals(0L, UserManager.getUserId())
        assertEquals("", UserManager.getDisplayName())
    }
}
