/*
 * Keeps the user's login state and the app's chosen function attribute in MMKV storage and derives
 * profile values from them. UserInfoLoader reads the stored JSON model once, on first access;
 * isLoggedIn, userInfoModel and the getters all share that cached object, so logout changes it in
 * place and writes it back. The function attribute is stored as an enum ordinal under its own key
 * and read back by getFunctionAttribute, which getDefaultTarget uses to pick a default number.
 */
package app.api

import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.model.UserInfoModel

import com.tencent.mmkv.MMKV

import storage.KvStore

import fb.UserProperties

import gd.DateFormatter

import logging.Logger

import json.GsonParser

import agent.AgentConfig
import agent.TimeUtil

import settings.AppSettings

import java.util.Date

object UserManager {

    /**
     * UserInfoLoader is itself a function object, so it can be passed straight to lazy and runs
     * only on the first read of value.
     */
    val userInfo = lazy(UserInfoLoader)
    val isLoggedIn: Boolean
        get() = userInfo.value.isLogin

    val userInfoModel: UserInfoModel
        get() = userInfo.value


    /**
     * The cached model is changed in place, so isLoggedIn reads false at once; it is saved under
     * the same key the loader reads.
     */
    fun logout() {
        userInfoModel.isLogin = false
        KvStore.saveObject("key_user_info_model", userInfoModel, true)
    }

    object UserInfoLoader : () -> UserInfoModel {
        override operator fun invoke(): UserInfoModel {
            // A read error or a missing value leaves json empty; a parse that throws or returns
            // null leads to the default model below.
            var model = try {
                var json = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("key_user_info_model")
                    if (saved != null) {
                        json = saved
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                GsonParser.getInstance().fromJson(json, UserInfoModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The default model is logged out and is saved, so the next load finds stored data.
            if (model == null) {
                model = UserInfoModel(false, null, null)
                KvStore.saveObject("key_user_info_model", model, true)
            }
            return model
        }
    }

    fun getGender(): Int {
        // A stored pressureGender of 0 gives 1 (male label); any other value gives 2 (female).
        return if (AppSettings.pressureGender == 0) 1 else 2
    }

    fun getGenderResId(): Int {
        return if (getGender() == 1) R.string.App_Male else R.string.App_Female
    }

    /**
     * With timeStart unset (0), the target depends on the attribute: Pressure 35, BloodSugar 40,
     * HeartRate 30. Otherwise it is whatever daysBetween returns from timeStart to now.
     */
    fun getDefaultTarget(): Int {
        val startTime = AppSettings.timeStart
        return if (startTime == 0L) {
            if (getFunctionAttribute() == FunctionAttribute.Pressure) {
                35
            } else if (getFunctionAttribute() == FunctionAttribute.BloodSugar) {
                40
            } else if (getFunctionAttribute() == FunctionAttribute.HeartRate) {
                30
            } else {
                35
            }
        } else DateFormatter.daysBetween(Date(startTime), Date(TimeUtil.now()))
    }

    /**
     * 功能属性
     */
    enum class FunctionAttribute(val labelRes: Int) {
        /**
         * Ordinals are what setFunctionAttribute stores, so reordering these constants changes the
         * meaning of saved values.
         */
        Pressure(R.string.App_bloodpressure),
        HeartRate(R.string.App_HeartRate),
        BloodSugar(R.string.App_bloodsugar),
    }


    fun getFunctionAttribute(): FunctionAttribute {
        var pressure: Int
        try {
            // When the key is missing, -1 comes back, the same as after a read error.
            pressure = MMKV.defaultMMKV().decodeInt("key_user_function_att", -1)
        } catch (e: Exception) {
            pressure = -1
            e.printStackTrace()
        }
        val heartRate = FunctionAttribute.HeartRate
        val bloodSugar = FunctionAttribute.BloodSugar
        // 0, 1 and 2 match the ordinals of Pressure, HeartRate and BloodSugar; -1 or any unknown
        // value falls back to BloodSugar.
        return when (pressure) {
            1 -> heartRate
            2 -> bloodSugar
            0 -> FunctionAttribute.Pressure
            else -> bloodSugar
        }

    }


    fun getDefaultFunctionAttribute(): FunctionAttribute {
        var pressure: Int
        try {
            pressure = MMKV.defaultMMKV().decodeInt("key_user_function_att", -1)
        } catch (e: Exception) {
            pressure = -1
            e.printStackTrace()
        }
        val heartRate = FunctionAttribute.HeartRate
        val bloodSugar = FunctionAttribute.BloodSugar
        // Uses the same mapping as getFunctionAttribute, but also logs the chosen name.
        val functionAttribute = when (pressure) {
            1 -> heartRate
            2 -> bloodSugar
            0 -> FunctionAttribute.Pressure
            else -> bloodSugar
        }
        Logger.log(
            "getUserAttributeDefaultPressure ${functionAttribute.name}"
        )
        return functionAttribute
    }

    /**
     * 设置功能属性
     * @param pressureAttribute FunctionAttribute
     */
    fun setFunctionAttribute(pressureAttribute: FunctionAttribute) {
        try {
            MMKV.defaultMMKV().encode("key_user_function_att", pressureAttribute.ordinal)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A new UserProperties is assigned even when the write above failed.
        AgentConfig.instance.userProperties = UserProperties()
    }


    /**
     * Returns an empty string when logged out or when there is no thirdLogin data.
     */
    fun getAvatarUrl(): String = if (isLoggedIn) userInfoModel.thirdLogin?.avatarUrl ?: "" else ""

    fun getDisplayName(): String = if (isLoggedIn) userInfoModel.thirdLogin?.displayName ?: "" else ""

    /**
     * Returns 0 when logged out or when model, user or id is null.
     */
    fun getUserId(): Long {
        return if (isLoggedIn) userInfoModel.model?.user?.id ?: 0L else 0L
    }

}
