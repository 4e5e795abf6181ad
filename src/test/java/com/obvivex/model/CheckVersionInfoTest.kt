/*
 * Checks CheckVersionResp.hasNewVersion against the installed versionCode, read from the package
 * manager, and checks the force-type helpers of CheckVersionInfo.
 */
package com.obvivex.model

import com.obvivex.network.entity.resp.CheckVersionResp
import gd.AppVersionHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CheckVersionInfoTest {

    private fun info(force: Int, versionCode: Int) =
        CheckVersionInfo(1, force, CheckVersionInfo.UPDATE_TYPE_GP, null, null, "t", "c", "2.0", versionCode, null, null)

    @Test
    fun onlyAHigherServerVersionIsNewAndHalfForceCountsAsForced() {
        // versionCode is deprecated, hence the suppression; it is also the value AppVersionHolder
        // is expected to hold once the checks have run.
        @Suppress("DEPRECATION")
        val installed = RuntimeEnvironment.getApplication().let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode }
        assertTrue(CheckVersionResp(info(CheckVersionInfo.FORCE_TYPE_NONE, installed + 1)).hasNewVersion())
        // An equal version code is not new; only installed + 1 is.
        assertFalse(CheckVersionResp(info(CheckVersionInfo.FORCE_TYPE_NONE, installed)).hasNewVersion())
        // A response without info reports no new version and does not fail.
        assertFalse(CheckVersionResp(null).hasNewVersion())
        assertEquals(installed, AppVersionHolder.loadedVersion)
        // Half force counts as forced but not as full force; the version code 1 plays no part in
        // this check.
        val half = info(CheckVersionInfo.FORCE_TYPE_HALF, 1)
        assertTrue(half.isForce() && !half.isFullForce() && !half.isNotForce())
    }
}
