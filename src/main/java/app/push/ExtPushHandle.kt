/*
 * Routes a MainActivity launch to a tab or screen based on push extras in its intent. A non-empty
 * `key_push_resident_type` other than "none" takes priority. Otherwise a JSON `PushType` under
 * `key_push_type` is parsed and dispatched by id: tab changes go out as `TabSwitchEvent`s on the
 * app-scope event core, and some ids also start a detail activity. Each routed branch writes a
 * marker back into the intent ("none", or serialized `PushObject.None`). Because of that marker,
 * calling again on the same intent enqueues the PUSH popup instead of routing twice, which is also
 * what a launch with neither extra does.
 */
package app.push

import android.Manifest
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.db.entity.ArticlesEntity
import com.obvivex.db.entity.NewsEntity
import com.obvivex.model.NewsShowSource
import com.obvivex.model.PushObject
import com.obvivex.model.PushType
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.activity.news.NewsDetailsActivity
import com.obvivex.ui.activity.news.ScienceDetailActivity
import com.obvivex.ui.activity.pressure.PressureRecordActivity
import com.obvivex.ui.activity.sleep.SleepHomeActivity
import com.obvivex.ui.activity.sleep.SleepMusicPlayerActivity
import com.obvivex.ui.activity.sleep.SleepReportActivity
import com.obvivex.ui.activity.step.StepActivity
import com.obvivex.ui.activity.water.WaterActivity
import event.TabSwitchEvent
import logging.Logger
import permission.PermissionRequest
import app.api.UserManager
import json.GsonParser
import popup.ThirdAuthManager
import weather.WeatherNavigator

fun MainActivity.checkRouter() {
    // `key_push_type` holds a JSON-encoded `PushType`, not a plain name, and is decoded further
    // down.
    val type = intent.getStringExtra("key_push_type")
    val residentType = intent.getStringExtra("key_push_resident_type")
    Logger.log("checkRouter: type $type residentType $residentType")

    when {
        // "none" is the value this branch writes back, so only a fresh resident value gets in.
        // After that, control falls through to the `type` check.
        !residentType.isNullOrEmpty() && residentType != "none" -> {
            if (residentType != "none") {
                // Unlike the no-push paths, which enqueue the PUSH popup, the resident path calls
                // `consume` before navigating.
                ThirdAuthManager.consume()
                // Read only for the log line after the `when`.
                val functionAttribute = UserManager.getDefaultFunctionAttribute()
                // A value matching none of these cases does no navigation, but it still logs and
                // still gets the "none" marker.
                when (residentType) {
                    "BP" -> ApplicationScopeViewModelProvider.eventCore.postEvent(
                        TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HEALTH, 1)
                    )
                    "BS" -> ApplicationScopeViewModelProvider.eventCore.postEvent(
                        TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HOME, 1)
                    )
                    "HR" -> ApplicationScopeViewModelProvider.eventCore.postEvent(
                        TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HEALTH, 1)
                    )
                    "Take", "Medicine" -> ApplicationScopeViewModelProvider.eventCore.postEvent(
                        TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HEALTH, 1)
                    )
                    "Step" -> {
                        ApplicationScopeViewModelProvider.eventCore.postEvent(
                            TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HEALTH, 1)
                        )
                        // Without ACTIVITY_RECOGNITION, only the tab switch happens and
                        // `StepActivity` is not opened.
                        if (PermissionRequest.hasPermission(this, Manifest.permission.ACTIVITY_RECOGNITION)) {
                            StepActivity.start(this, 3)
                        }
                    }
                    "Water" -> {
                        // No tab switch is posted here. This route passes 4, while the
                        // `DRINK_WATER` push passes 3.
                        WaterActivity.launcher.start(this, 4)
                    }
                }
                Logger.log("属性 ${functionAttribute.name} 点击 $residentType")
            }
            // The safe call means a null intent skips the write-back, and the marker is then not
            // stored.
            intent?.putExtra("key_push_resident_type", "none")
        }
        type != null -> {
            val obj = GsonParser.instance().fromJson(type, PushType::class.java)
            // PushObject.None is the written-back marker, so it is handled like a launch with no
            // push.
            if (obj is PushType && obj.id == PushObject.None.id) {
                ThirdAuthManager.enqueue(ThirdAuthManager.PopupType.PUSH)
            } else {
                (obj as PushType).let {
                    Logger.log("Push to Main type:${it.funName}")
                    when (it.id) {
                        // The push content is read as a Parcelable and passed to `checkVersion`. A
                        // VER_UPDATE entry already waiting in `pendingQueue` is then dropped, if
                        // the queue exists.
                        PushObject.VER_UPDATE.id -> {
                            // 版本更新
                            checkVersion(intent.getParcelableExtra("key_push_content"))
                            ThirdAuthManager.pendingQueue?.remove(ThirdAuthManager.PopupType.VER_UPDATE)
                        }
                        PushObject.TAKE_MEDICINE.id -> {
                            // 用药提醒
                            if (UserManager.getFunctionAttribute() != UserManager.FunctionAttribute.Pressure) {
                                PressureRecordActivity.start(this)
                            } else {
                                ApplicationScopeViewModelProvider.eventCore.postEvent(
                                    TabSwitchEvent::class.java.name,
                                    TabSwitchEvent(MainActivity.MainTab.Tracker, 1)
                                )
                            }
                        }
                        PushObject.SLEEP.id -> {
                            ApplicationScopeViewModelProvider.eventCore.postEvent(
                                TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HEALTH, 1)
                            )
                            // Only content exactly "wakeup" opens the report. Any other content,
                            // null included, opens the sleep home with `true`.
                            if (it.content == "wakeup") {
                                SleepReportActivity.start(this)
                            } else {
                                SleepHomeActivity.launcher.start(this, true)
                            }
                        }
                        // No tab switch is posted before the music player starts.
                        PushObject.MUSIC.id -> {
                            SleepMusicPlayerActivity.start(this)
                        }
                        // 血压测量
                        PushObject.MEASURE_PRESSURE.id,
                        PushObject.DAILY_REPORT_PRESSURE.id,
                        PushObject.RETENTION_MEASURE_BP.id,
                        PushObject.RETENTION_DAILY_BP.id -> {
                            // The pressure and heart-rate groups post the same HEALTH event, while
                            // the sugar group posts HOME.
                            ApplicationScopeViewModelProvider.eventCore.postEvent(
                                TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HEALTH, 1)
                            )
                        }
                        // 心率测量
                        PushObject.MEASURE_HEART_RATE.id,
                        PushObject.DAILY_REPORT_HEARRATE.id,
                        PushObject.RETENTION_MEASURE_HR.id,
                        PushObject.RETENTION_DAILY_HR.id -> {
                            ApplicationScopeViewModelProvider.eventCore.postEvent(
                                TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HEALTH, 1)
                            )
                        }
                        // 血糖测量
                        PushObject.MEASURE_SUGAR.id,
                        PushObject.DAILY_REPORT_SUGAR.id,
                        PushObject.RETENTION_MEASURE_BS.id,
                        PushObject.RETENTION_DAILY_BS.id -> {
                            ApplicationScopeViewModelProvider.eventCore.postEvent(
                                TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HOME, 1)
                            )
                        }
                        PushObject.SCIENCE.id,
                        PushObject.RETENTION_SCIENCE.id -> {
                            // 小科普推送
                            intent.getStringExtra("key_push_content")?.let {
                                // Parsing runs before the tab event, so bad JSON throws before
                                // anything is posted and leaves the screen unchanged. A missing
                                // content extra skips the whole block.
                                try {
                                    val model = GsonParser.instance().fromJson(it, ArticlesEntity::class.java)
                                    ApplicationScopeViewModelProvider.eventCore.postEvent(
                                        TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.NEWS, 2)
                                    )
                                    ScienceDetailActivity.start(this, model, NewsShowSource.Push)
                                } catch (e: Exception) {
                                    // 解析失败则忽略
                                }
                            }
                        }
                        // Identical to the science path except that it parses a `NewsEntity`,
                        // posts NEWS with 3, and opens `NewsDetailsActivity`.
                        PushObject.NEWS_HOT.id,
                        PushObject.RETENTION_NEWS.id -> {
                            // 新闻推送
                            intent.getStringExtra("key_push_content")?.let {
                                try {
                                    val model = GsonParser.instance().fromJson(it, NewsEntity::class.java)
                                    ApplicationScopeViewModelProvider.eventCore.postEvent(
                                        TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.NEWS, 3)
                                    )
                                    NewsDetailsActivity.start(this, model, NewsShowSource.Push)
                                } catch (e: Exception) {
                                    // 解析失败则忽略
                                }
                            }
                        }
                        // Differs from `NEWS_HOT` only in the second `TabSwitchEvent` argument, 4
                        // instead of 3.
                        PushObject.NEWS_HEALTH.id,
                        PushObject.RETENTION_NEWS.id -> {
                            // 健康新闻推送
                            intent.getStringExtra("key_push_content")?.let {
                                try {
                                    val model = GsonParser.instance().fromJson(it, NewsEntity::class.java)
                                    ApplicationScopeViewModelProvider.eventCore.postEvent(
                                        TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.NEWS, 4)
                                    )
                                    NewsDetailsActivity.start(this, model, NewsShowSource.Push)
                                } catch (e: Exception) {
                                    // 解析失败则忽略
                                }
                            }
                        }
                        // 天气预警
                        PushObject.WEATHER_ALERTS.id -> {
                            WeatherNavigator.open(this, "Push")
                        }
                        // 天气推送
                        PushObject.WEATHER.id -> {
                            // A missing `lock_click_type` reads as 0, so a plain weather push
                            // opens the weather screen.
                            if (intent.getIntExtra("lock_click_type", 0) == 0) {
                                WeatherNavigator.open(this, "Push")
                            } else {
                                // 点击新闻
                                val pos = intent.getIntExtra("lock_click_news_position", 0)
                                intent.getStringExtra("key_push_content")?.let {
                                    try {
                                        // The tab event is posted before `list[pos]` is indexed.
                                        // With a 2-item list and pos 2, the NEWS tab switch has
                                        // already gone out when the index throws; the catch
                                        // swallows it and no detail opens. A non-`NewsEntity`
                                        // element fails the same way, at the cast.
                                        val list: ArrayList<*> = GsonParser.instance().fromJson(it, NewsListType().type)
                                        ApplicationScopeViewModelProvider.eventCore.postEvent(
                                            TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.NEWS, 4)
                                        )
                                        NewsDetailsActivity.start(this, list[pos] as NewsEntity, NewsShowSource.Push)
                                    } catch (e: Exception) {
                                        // 解析失败则忽略
                                    }
                                }
                            }
                        }
                        // 步数推送
                        PushObject.STEP.id -> {
                            ApplicationScopeViewModelProvider.eventCore.postEvent(
                                TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HEALTH, 1)
                            )
                            // Unlike the resident "Step" route, this start is not gated on
                            // ACTIVITY_RECOGNITION.
                            StepActivity.start(this, 3)
                        }
                        // 喝水提醒
                        PushObject.DRINK_WATER.id -> {
                            ApplicationScopeViewModelProvider.eventCore.postEvent(
                                TabSwitchEvent::class.java.name, TabSwitchEvent(MainActivity.MainTab.HEALTH, 1)
                            )
                            WaterActivity.launcher.start(this, 3)
                        }
                    }
                }
                // The marker is written after any id, including ids no case above matches. A later
                // call on this intent then takes the `None` path.
                intent?.putExtra("key_push_type", GsonParser.instance().toJson(PushObject.None))
            }
        }
        else -> {
            // Reached only when both extras are absent, or the resident extra is "none" or empty
            // with no push type.
            ThirdAuthManager.enqueue(ThirdAuthManager.PopupType.PUSH)
        }
    }
}
