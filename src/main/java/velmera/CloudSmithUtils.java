/*
 * Decides, stage by stage, whether a waterfall ad instance may be requested now, and re-ranks
 * which instance each waterfall level uses after a load result. isRequestLimited runs five checks
 * in a fixed order: platform request-to-success ratio, instance failure backoff, instance request
 * count per window, and show frequency across five scopes. The first check that limits writes its
 * flag, appends "instanceId:reason," to the caller's builder and returns true. notifyLoadResult
 * updates the per placement, platform and level AdLoadRecord counts and promotes or demotes
 * instances through moveToPreviousLevel and saveLoadRecord. These methods share the static
 * hasAdjusted flag, the ShowFrequencyManager singleton fields and values persisted through
 * PrefsUtil.
 */
package velmera;

import android.content.Context;
import android.text.TextUtils;

import com.optimobi.ads.ad.data.AdnData;
import com.optimobi.ads.ad.data.ConsumptionConfig;
import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.ad.data.GlobalConfig;
import com.optimobi.ads.ad.data.GroupData;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.ad.data.RequestFrequencyInterval;
import com.optimobi.ads.ad.data.ShowFrequencyInterval;
import com.optimobi.ads.admanager.log.AdLog;

import adlimit.Logger;
import adlimit.PrefsUtil;
import config.AdConfigManager;
import core.AppContext;
import report.FlowSwitchReporter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * CloudSmith 算法 & show频率 & limit
 */
public final class CloudSmithUtils {
    //是否发生过升降级
    public static boolean hasAdjusted;

    /**
     * Concatenates the ad lists of every group in group order and skips groups whose list is null
     * or empty. The result is a new list, empty when there are no groups, but controllerData
     * itself must not be null because getGroups is called on it directly.
     */
    public static List<OptAdInfoInner> collectAllAds(ControllerData controllerData) {
        ArrayList<OptAdInfoInner> arrayList = new ArrayList<>();
        if (controllerData.getGroups() != null && !controllerData.getGroups().isEmpty()) {
            for (GroupData group : controllerData.getGroups()) {
                if (group.getAdList() != null && !group.getAdList().isEmpty()) {
                    arrayList.addAll(group.getAdList());
                }
            }
        }
        return arrayList;
    }

    /**
     * Each stage writes its own limited flag before it returns, so when an early stage limits, the
     * flags of the later stages keep whatever value an earlier call left. The reasons appended to
     * sbLimitedOutMessageBuilder are platform_req, ins_fail, ins_req and ins_show_frequency, in
     * that order of checking.
     */
    public static boolean isRequestLimited(Context context, String placementId, final OptAdInfoInner optAdInfoInner, final StringBuilder sbLimitedOutMessageBuilder) {
        boolean isLimited = false;
        // 平台
        if (optAdInfoInner != null) {
            //查当前瀑布流层级限制策略
            final int adnId = optAdInfoInner.getPlatformId();
            final int adType = optAdInfoInner.getAdType();
            final long instanceId = optAdInfoInner.getInstanceId();
            // Counts saved under another CloudSmith version key, or before any key was stored, are
            // not used for the ratio; in both cases the platform limit is cleared.
            final String currentVersionKey = CloudSmithPrefs.currentVersionKey();
            final String preVersionKey = CloudSmithPrefs.storedVersionKey(context, adnId, instanceId, adType);
            if(TextUtils.isEmpty(preVersionKey)){
                //如果是第一次记录则不进行阈值计算，重置阈值限制状态
                CloudSmithPrefs.setPlatformLimited(context, optAdInfoInner, false);
            }else if(!TextUtils.equals(currentVersionKey, preVersionKey)){
                //针对cloudsmith不同版本则不进行阈值计算，重置阈值限制状态
                CloudSmithPrefs.setPlatformLimited(context, optAdInfoInner, false);
            }else {
                // 本地存储的成功次数和请求次数
                int successcountValue = PrefsUtil.getInt(context,
                        CloudSmithPrefs.successCountKey(adnId, adType, instanceId));
                // Counts are read per platform, ad type and instance, so the same instance under
                // another ad type has separate counters.
                int requestCountValue = PrefsUtil.getInt(context,
                        CloudSmithPrefs.requestCountKey(adnId, adType, instanceId));
                // This branch also keeps the BigDecimal division below from ever running with a
                // zero divisor.
                if (successcountValue == 0) {
                    // 没有成功过，不限制
                    CloudSmithPrefs.setPlatformLimited(context, optAdInfoInner, false);
                } else {
                    //要大于等于阈值，才计算限制条件
                    ConsumptionConfig consumptionConfig = CloudSmithPrefs.consumptionConfig(adnId, adType);
                    // When no consumption config exists, at least 3 recorded successes are needed
                    // before the ratio is checked.
                    int thredhold = consumptionConfig != null ? consumptionConfig.getSuccessThreshold() : 3;
                    if (successcountValue < thredhold) {
                        // 成功次数未达到阈值
                        CloudSmithPrefs.setPlatformLimited(context, optAdInfoInner, false);
                    } else {
                        ConsumptionConfig currentConsumptionConfig = CloudSmithPrefs.consumptionConfig(adnId, adType);
                        // A missing config yields 0, which falls into the no-limit branch, so a
                        // configured positive scene impression rate is needed for this stage to
                        // limit anything.
                        double rate = currentConsumptionConfig != null ? currentConsumptionConfig.getSceneImprRate() : 0;
                        if (rate <= 0) {
                            //没有配置就不限制平台
                            CloudSmithPrefs.setPlatformLimited(context, optAdInfoInner, false);
                        } else {
                            try {
                                //请求次数
                                BigDecimal request = BigDecimal.valueOf(requestCountValue);
                                //成功次数
                                BigDecimal success = BigDecimal.valueOf(successcountValue);
                                // The ratio is requests per success, rounded half-up to 3
                                // decimals. For example, 7 requests and 3 successes give 2.333;
                                // with a rate of 2.5 the diff is -0.167, so the platform is
                                // limited.
                                BigDecimal divide = request.divide(success, 3, BigDecimal.ROUND_HALF_UP);
                                double d = divide.doubleValue();
                                AdLog.e("d: " + d);
                                double diff = d - rate;
                                AdLog.e("diff: " + diff);

                                // Limiting happens when requests per success is at or below the
                                // configured rate. For example, 10 requests and 4 successes give
                                // exactly 2.5 against a rate of 2.5, a diff of 0, and that also
                                // limits.
                                isLimited = diff <= 0;
                                CloudSmithPrefs.setPlatformLimited(context, optAdInfoInner, isLimited);
                            } catch (Exception e) {
                                AdLog.e("admob show load rate error: " + e.getMessage());
                                // Any arithmetic or config failure clears the platform limit
                                // instead of blocking the request.
                                CloudSmithPrefs.setPlatformLimited(context, optAdInfoInner, false);
                                isLimited = false;
                            }
                        }
                    }
                }
            }
        }

        if (isLimited) {
            AdLog.d("c" + "  doCloudSmith 平台被限制 : " + optAdInfoInner.getInstanceId());
            sbLimitedOutMessageBuilder.append(optAdInfoInner.getInstanceId()).append(":").append("platform_req").append(",");
            return true;
        }

        //判断Instance失败限制
        boolean isInstanceLoadLimit;
        long instanceId = optAdInfoInner.getInstanceId();
        // The failure count is kept per instance only, independent of platform or ad type.
        int failCount = PrefsUtil.getInt(context, InstanceLoadLimiter.getFailCountKey(instanceId));
        if (AdLog.isShowDLog()) {
            AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId + " 当前失败次数：" + failCount);
        }
        if (failCount == 0) {
            InstanceLoadLimiter.setFailLimited(context, optAdInfoInner, false);
            isInstanceLoadLimit = false;
        } else {
            // 失败次数 -> 限制时长（秒），取不大于当前失败次数的最大档位
            int limitSeconds = -1;
            try {
                // Keys of the map are failure counts stored as strings and values are block
                // lengths in seconds. They are parsed into a TreeSet so they are ordered
                // numerically, since string order would put "10" before "2".
                TreeMap<String, Integer> limitMap = InstanceLoadLimiter.getFailLimitMap(optAdInfoInner);
                TreeSet<Integer> failCounts = new TreeSet<>();
                for (Map.Entry<String, Integer> entry : limitMap.entrySet()) {
                    failCounts.add(Integer.parseInt(entry.getKey()));
                }
                Integer[] sortedFailCounts = failCounts.toArray(new Integer[0]);
                // An empty map makes this index -1 and throws; the catch below then leaves
                // limitSeconds at -1, which means no limit. Parse errors and null values end up
                // the same way.
                int maxFailCount = sortedFailCounts[sortedFailCounts.length - 1];
                // Picks the largest tier not above the current count. With tiers {1:10, 3:60,
                // 5:300}, 4 failures select 60 seconds and 7 failures select 300; a count below
                // the smallest tier leaves -1.
                if (failCount >= maxFailCount) {
                    limitSeconds = limitMap.get(String.valueOf(maxFailCount));
                } else {
                    limitSeconds = -1;
                    for (Integer count : failCounts) {
                        if (failCount >= count) {
                            limitSeconds = limitMap.get(String.valueOf(count));
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (AdLog.isShowDLog()) {
                AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId + " 失败限制时长：" + limitSeconds);
            }
            if (limitSeconds <= 0) {
                InstanceLoadLimiter.setFailLimited(context, optAdInfoInner, false);
                isInstanceLoadLimit = false;
            } else {
                // The multiplication is done in long so large second values do not overflow int.
                long limitMillis = limitSeconds * 1000L;
                long lastFailTime = PrefsUtil.getLong(context, InstanceLoadLimiter.getLastFailTimeKey(instanceId), 0L);
                if (AdLog.isShowDLog()) {
                    Locale locale = Locale.US;
                    AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId + " 上一次失败时间："
                            + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", locale).format(lastFailTime));
                    AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId + " 下一次可以加载的时间："
                            + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", locale).format(lastFailTime + limitMillis));
                }
                // When no failure time was stored, lastFailTime is 0, elapsed is the whole epoch
                // time, and no limit applies.
                long elapsed = System.currentTimeMillis() - lastFailTime;
                if (AdLog.isShowDLog()) {
                    AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId + " nowTime - failTime = " + elapsed);
                }
                // The window is inclusive. With a 60 second tier and the last failure 45 seconds
                // ago, 45000 ≤ 60000, so the request is blocked.
                if (elapsed <= limitMillis) {
                    if (AdLog.isShowDLog()) {
                        AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId + "限制请求");
                    }
                    isInstanceLoadLimit = true;
                    InstanceLoadLimiter.setFailLimited(context, optAdInfoInner, true);
                } else {
                    if (AdLog.isShowDLog()) {
                        AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId + "没有限制请求");
                    }
                    InstanceLoadLimiter.setFailLimited(context, optAdInfoInner, false);
                    isInstanceLoadLimit = false;
                }
            }
        }
        if (isInstanceLoadLimit) {
            AdLog.d("c" + "  doCloudSmith 单个instance请求失败的限制 : " + optAdInfoInner.getInstanceId());
            sbLimitedOutMessageBuilder.append(optAdInfoInner.getInstanceId()).append(":").append("ins_fail").append(",");
            return true;
        }

        //判断Instance当前请求次数限制
        boolean canRequestInstance;
        long requestInstanceId = optAdInfoInner.getInstanceId();
        // 本地记录格式：第一次请求时间,请求次数
        String requestRecord = PrefsUtil.getString(context, Logger.getRequestRecordKey(requestInstanceId));
        String[] recordParts;
        // A record that is empty or does not split into exactly two parts is treated as no data
        // and the instance is allowed.
        if (!TextUtils.isEmpty(requestRecord) && (recordParts = requestRecord.split(",")).length == 2) {
            long firstLoadTime = Long.parseLong(recordParts[0]);
            int requestCount = Integer.parseInt(recordParts[1]);
            if (AdLog.isShowDLog()) {
                String firstLoadTimeText = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(firstLoadTime);
                AdLog.d("b" + "canRequestInstance 本地配置 单元ID : " + placementId + " | 实例ID : " + requestInstanceId
                        + " | 第一次请求时间 : " + firstLoadTimeText + "(" + firstLoadTime + ") | 请求次数 : " + requestCount);
            }
            RequestFrequencyInterval requestInterval = Logger.getRequestFrequencyInterval(optAdInfoInner);
            long intervalMillis;
            int limit;
            // Without a request frequency config, limit stays 0, and the check below can never
            // block.
            if (requestInterval != null) {
                intervalMillis = requestInterval.getInterval() * 1000L;
                limit = requestInterval.getLimit();
                if (AdLog.isShowDLog()) {
                    AdLog.d("b" + "canRequestInstance 下发配置 单元ID : " + placementId + " | 实例ID : " + requestInstanceId
                            + " | 请求间隔 : " + intervalMillis + " | 请求限制 : " + limit);
                }
            } else {
                limit = 0;
                intervalMillis = 0L;
            }
            long currentTimeMillis = System.currentTimeMillis();
            if (AdLog.isShowDLog()) {
                AdLog.d("b" + "canRequestInstance nowTime - firstLoadTime = " + (currentTimeMillis - firstLoadTime));
            }
            // All three conditions must hold to block: a positive limit, still inside the window
            // since the first request, and the count at or above the limit. With a 60 second
            // window and a limit of 5, a count of 5 reached 30 seconds after the first request
            // blocks; after 60 seconds it passes again.
            canRequestInstance = !(limit > 0 && currentTimeMillis - firstLoadTime < intervalMillis && requestCount >= limit);
            Logger.setRequestLimited(context, optAdInfoInner, !canRequestInstance);
        } else {
            AdLog.d("bcanRequestInstance 没有数据 单元ID : " + placementId + " | 实例ID : " + requestInstanceId);
            Logger.setRequestLimited(context, optAdInfoInner, false);
            canRequestInstance = true;
        }
        if (!canRequestInstance) {
            AdLog.d("c" + "  doCloudSmith 单个instance请求次数的限制 : " + optAdInfoInner.getInstanceId());
            sbLimitedOutMessageBuilder.append(optAdInfoInner.getInstanceId()).append(":").append("ins_req").append(",");
            return true;
        }

        //判断Instance频率限制
        ShowFrequencyManager showFrequencyManager = ShowFrequencyManager.getInstance();
        // Block-until timestamps for show frequency are read from and written to preferences
        // through the application context, not the caller's context.
        Context appContext = AppContext.getInstance().getContext();
        int adnId = optAdInfoInner.getPlatformId();
        int adType = optAdInfoInner.getAdType();
        long showInstanceId = optAdInfoInner.getInstanceId();
        // These fields live on a shared singleton. The global map is replaced only when its config
        // is present; a platform without config has no platform map.
        showFrequencyManager.instanceInterval = optAdInfoInner.getShowFrequencyInterval();
        // Per-platform intervals come from the platform's own config: key "global" covers the
        // whole platform and the ad type as a decimal string covers platform plus type.
        AdnData adnData = AdConfigManager.getInstance().getAdnData(adnId);
        GlobalConfig globalConfig = AdConfigManager.getInstance().getGlobalConfig();
        if (adnData != null) {
            showFrequencyManager.adnIntervalMap = adnData.getShowFrequencyIntervalMap();
        } else {
            showFrequencyManager.adnIntervalMap = null;
        }
        if (globalConfig != null) {
            showFrequencyManager.globalIntervalMap = globalConfig.getShowFrequencyIntervalMap();
        }
        // Show timing here works in whole seconds, and every stored block-until value is a seconds
        // timestamp.
        long nowSeconds = System.currentTimeMillis() / 1000L;
        // isShowLimited starts true and only the final statements of the labelled block clear it,
        // so every break out of the block leaves the instance limited.
        boolean isShowLimited = true;
        showFrequencyCheck:
        {
            // 全应用
            if (nowSeconds < PrefsUtil.getLong(appContext, "show_frequency_global", 0L)) {
                ShowFrequencyManager.setShowLimited(optAdInfoInner, true);
                AdLog.d("1917", "展示频率#全应用#限制时间未到，被限制，" + optAdInfoInner.toEasyString());
                break showFrequencyCheck;
            }
            Map<String, ShowFrequencyInterval> globalIntervalMap = showFrequencyManager.globalIntervalMap;
            if (globalIntervalMap != null && globalIntervalMap.containsKey("global")) {
                ShowFrequencyInterval interval = showFrequencyManager.globalIntervalMap.get("global");
                if (interval != null) {
                    // The list is passed to removeExpired with the current time and the window
                    // length before its size is compared.
                    showFrequencyManager.removeExpired(showFrequencyManager.globalShowTimes, nowSeconds, interval.getInterval());
                    AdLog.d("1917", "展示频率#全应用#，" + interval.getInterval() + "秒内，"
                            + showFrequencyManager.globalShowTimes.size() + "次 #" + optAdInfoInner.toEasyString());
                    // The comparison is strictly greater than the limit: with a limit of 3, only a
                    // fourth recorded show triggers. At now 1000 with a block duration of 600, the
                    // scope stays blocked until 1600 through the check above.
                    if (showFrequencyManager.globalShowTimes.size() > interval.getLimit()) {
                        PrefsUtil.putLong(appContext, "show_frequency_global", nowSeconds + interval.getBlockDuration());
                        ShowFrequencyManager.setShowLimited(optAdInfoInner, true);
                        AdLog.d("1917", "展示频率#全应用#被限制，" + optAdInfoInner.toEasyString()
                                + "，限制时长：" + interval.getBlockDuration());
                        break showFrequencyCheck;
                    }
                }
            }

            // 广告类型
            if (nowSeconds < PrefsUtil.getLong(appContext, "show_frequency_global_type," + adType, 0L)) {
                ShowFrequencyManager.setShowLimited(optAdInfoInner, true);
                AdLog.d("1917", "展示频率#广告类型#限制时间未到，被限制，" + optAdInfoInner.toEasyString());
                break showFrequencyCheck;
            }
            // The app-wide map keys a per-type interval by the ad type as a string, while recorded
            // show times are keyed by the integer ad type.
            if (globalIntervalMap != null && globalIntervalMap.containsKey("" + adType)) {
                ShowFrequencyInterval interval = showFrequencyManager.globalIntervalMap.get("" + adType);
                if (interval != null) {
                    List<Long> showTimes = showFrequencyManager.adTypeShowTimes.get(adType);
                    // A type with no recorded shows has no list yet and cannot be limited at this
                    // scope.
                    if (showTimes != null) {
                        showFrequencyManager.removeExpired(showTimes, nowSeconds, interval.getInterval());
                        AdLog.d("1917", "展示频率#广告类型#，" + interval.getInterval() + "秒内，"
                                + showTimes.size() + "次 #" + optAdInfoInner.toEasyString());
                        if (showTimes.size() > interval.getLimit()) {
                            long blockUntil = nowSeconds + interval.getBlockDuration();
                            PrefsUtil.putLong(appContext, "show_frequency_global_type," + adType, blockUntil);
                            ShowFrequencyManager.setShowLimited(optAdInfoInner, true);
                            AdLog.d("1917", "展示频率#广告类型#被限制，" + optAdInfoInner.toEasyString()
                                    + "，限制时长：" + interval.getBlockDuration());
                            break showFrequencyCheck;
                        }
                    }
                }
            }

            // 实例
            if (nowSeconds < PrefsUtil.getLong(appContext, "show_frequency_instance," + showInstanceId, 0L)) {
                ShowFrequencyManager.setShowLimited(optAdInfoInner, true);
                AdLog.d("1917", "展示频率#实例#限制时间未到，被限制，" + optAdInfoInner.toEasyString());
                break showFrequencyCheck;
            }
            // The instance scope uses the interval attached to the ad itself rather than either
            // config map.
            if (showFrequencyManager.instanceInterval != null) {
                List<Long> showTimes = showFrequencyManager.instanceShowTimes.get(showInstanceId);
                if (showTimes != null) {
                    showFrequencyManager.removeExpired(showTimes, nowSeconds, showFrequencyManager.instanceInterval.getInterval());
                    AdLog.d("1917", "展示频率#实例#，" + showFrequencyManager.instanceInterval.getInterval() + "秒内，"
                            + showTimes.size() + "次 #" + optAdInfoInner.toEasyString());
                    if (showTimes.size() > showFrequencyManager.instanceInterval.getLimit()) {
                        long blockUntil = nowSeconds + showFrequencyManager.instanceInterval.getBlockDuration();
                        PrefsUtil.putLong(appContext, "show_frequency_instance," + showInstanceId, blockUntil);
                        ShowFrequencyManager.setShowLimited(optAdInfoInner, true);
                        AdLog.d("1917", "展示频率#实例#被限制，" + optAdInfoInner.toEasyString()
                                + "，限制时长：" + showFrequencyManager.instanceInterval.getBlockDuration());
                        break showFrequencyCheck;
                    }
                }
            }

            // 平台
            if (nowSeconds < PrefsUtil.getLong(appContext, "show_frequency_adn," + adnId, 0L)) {
                ShowFrequencyManager.setShowLimited(optAdInfoInner, true);
                AdLog.d("1917", "展示频率#平台#限制时间未到，被限制，" + optAdInfoInner.toEasyString());
                break showFrequencyCheck;
            }
            Map<String, ShowFrequencyInterval> adnIntervalMap = showFrequencyManager.adnIntervalMap;
            // The platform scope reuses the "global" key, but looks it up in the platform's map,
            // not the app-wide one.
            if (adnIntervalMap != null && adnIntervalMap.containsKey("global")) {
                ShowFrequencyInterval interval = showFrequencyManager.adnIntervalMap.get("global");
                if (interval != null) {
                    List<Long> showTimes = showFrequencyManager.adnShowTimes.get(adnId);
                    if (showTimes != null) {
                        showFrequencyManager.removeExpired(showTimes, nowSeconds, interval.getInterval());
                        AdLog.d("1917", "展示频率#平台#，" + interval.getInterval() + "秒内，"
                                + showTimes.size() + "次 #" + optAdInfoInner.toEasyString());
                        if (showTimes.size() > interval.getLimit()) {
                            long blockUntil = nowSeconds + interval.getBlockDuration();
                            PrefsUtil.putLong(appContext, "show_frequency_adn," + adnId, blockUntil);
                            ShowFrequencyManager.setShowLimited(optAdInfoInner, true);
                            AdLog.d("1917", "展示频率#平台#被限制，" + optAdInfoInner.toEasyString()
                                    + "，限制时长：" + interval.getBlockDuration());
                            break showFrequencyCheck;
                        }
                    }
                }
            }

            // 平台+广告类型
            if (nowSeconds < PrefsUtil.getLong(appContext, "show_frequency_adn_type," + adnId + "," + adType, 0L)) {
                ShowFrequencyManager.setShowLimited(optAdInfoInner, true);
                AdLog.d("1917", "展示频率#平台+广告类型#限制时间未到，被限制，" + optAdInfoInner.toEasyString());
                break showFrequencyCheck;
            }
            if (adnIntervalMap != null && adnIntervalMap.containsKey("" + adType)) {
                ShowFrequencyInterval interval = showFrequencyManager.adnIntervalMap.get("" + adType);
                if (interval != null) {
                    // Show times for platform plus type are nested: platform id, then ad type,
                    // then the list of show times.
                    Map<Integer, List<Long>> adTypeShowTimes = showFrequencyManager.adnTypeShowTimes.get(adnId);
                    if (adTypeShowTimes != null) {
                        List<Long> showTimes = adTypeShowTimes.get(adType);
                        if (showTimes != null) {
                            showFrequencyManager.removeExpired(showTimes, nowSeconds, interval.getInterval());
                            AdLog.d("1917", "展示频率#平台+广告类型#，" + interval.getInterval() + "秒内，"
                                    + showTimes.size() + "次 #" + optAdInfoInner.toEasyString());
                            if (showTimes.size() > interval.getLimit()) {
                                long blockUntil = nowSeconds + interval.getBlockDuration();
                                PrefsUtil.putLong(appContext, "show_frequency_adn_type," + adnId + "," + adType, blockUntil);
                                ShowFrequencyManager.setShowLimited(optAdInfoInner, true);
                                AdLog.d("1917", "展示频率#平台+广告类型#被限制，" + optAdInfoInner.toEasyString()
                                        + "，限制时长：" + interval.getBlockDuration());
                                break showFrequencyCheck;
                            }
                        }
                    }
                }
            }

            // Reaching this point means none of the five scopes blocked the instance.
            isShowLimited = false;
            ShowFrequencyManager.setShowLimited(optAdInfoInner, false);
        }
        if (isShowLimited) {
            AdLog.d("c" + "  doCloudSmith 展示频率过高的限制 : " + optAdInfoInner.getInstanceId());
            sbLimitedOutMessageBuilder.append(optAdInfoInner.getInstanceId()).append(":").append("ins_show_frequency").append(",");
            return true;
        }

        return false;
    }

    /**
     * Works only when the placement's controller data exists and has CloudSmith enabled, and the
     * shown ad's platform owns at least two groups. The method scans the stored level records for
     * the one holding loaddingInstanceId, updates its counts, then promotes, demotes or just saves
     * it, and stops after that first matching level.
     */
    public static void notifyLoadResult(final Context context, final OptAdInfoInner showOptAdInfo, long loaddingInstanceId, UUID requestId, boolean isLoadSuccess) {
        if (showOptAdInfo == null) {
            return;
        }

        ControllerData controllerData = AdConfigManager.getInstance().getControllerData(context, showOptAdInfo.getPlacementId());
        if (controllerData == null) {
            return;
        }

        boolean enable = controllerData.getCloudSmithEnable() == 1;
        if (!enable) {
            AdLog.d("c" + "notifyLoadResult 由于没有启用CloudSmith不进行结果统计和升降级");
            return;
        }

        //记录结果数据
        Integer platformId = showOptAdInfo.getPlatformId();
        List<List<OptAdInfoInner>> groupAds = new ArrayList<>();
        List<Integer> uncachedCount = new ArrayList<>();
        List<Long> groupIds = new ArrayList<>();
        // 统计 groupAds PlatformId相同才加入
        if (controllerData.getGroups() != null && !controllerData.getGroups().isEmpty()) {
            for (GroupData group : controllerData.getGroups()) {
                List<OptAdInfoInner> adList = group.getAdList();
                // A group is treated as belonging to the platform by its first ad alone.
                if (adList != null && !adList.isEmpty() && platformId.intValue() == adList.get(0).getPlatformId()) {
                    // Converts the configured 1-based default level to a 0-based index and clamps
                    // it. For example, a default level of 3 in a group of 2 ads gives 2, which is
                    // past the end, so it falls back to 0.
                    int defaultLevel = group.getCloudsmith().getDefaultLevel() - 1;
                    defaultLevel = defaultLevel < 0 ? 0 : defaultLevel;
                    defaultLevel = defaultLevel >= adList.size() ? 0 : defaultLevel;
                    groupAds.add(adList);
                    uncachedCount.add(defaultLevel);
                    groupIds.add(group.getGroupId());
                }
            }
        }

        final int groupAdsSize = groupAds.size(); //瀑布流层级
        if (groupAdsSize <= 1) { //如果只有一层瀑布流 直接返回不做统计
            return;
        }

        // Only the first groupAdsSize - 1 levels have records checked. With 4 groups, levels 0, 1
        // and 2 are scanned.
        for (int index = 0; index < groupAdsSize - 1; index++) {
            //查本地 第index层在表中存储记录
            AdLoadRecord adLoadRecord = AdLoadRecords.get(showOptAdInfo.getPlacementId(), showOptAdInfo.getPlatformId(), index);
            long instanceId = adLoadRecord == null ? -1 : adLoadRecord.instanceId;

            //判断当前index层是否是命中index层 不是直接下一层循环
            if (adLoadRecord == null || instanceId != loaddingInstanceId) {
                continue;
            }

            //找到命中层 进行操作：拍平所有层级的广告
            List<OptAdInfoInner> optAdInfoInners = new ArrayList<>();

            int hitGroupIndex = 0;
            int hitFlatIndex = 0;
            int currentADCsListIndex = 0;

            if (groupAdsSize > 1) {

                // Flattening writes csGroupIndex and csListIndex onto the ad objects themselves.
                // Groups of sizes 3 and 2 get flat indexes 0-2 and 3-4. If the shown ad is not
                // found, hitGroupIndex and hitFlatIndex stay 0.
                for (int outerIndex = 0; outerIndex < groupAds.size(); outerIndex++) {
                    for (int innerIndex = 0; innerIndex < groupAds.get(outerIndex).size(); innerIndex++) {
                        groupAds.get(outerIndex).get(innerIndex).setCsGroupIndex(outerIndex);// 为adInfo设置父层级
                        groupAds.get(outerIndex).get(innerIndex).setCsListIndex(currentADCsListIndex);// 为adInfo设置平铺list 对应index
                        // The hit position is found by the shown ad's instance id, not by
                        // loaddingInstanceId. If that instance appears in several groups, the last
                        // occurrence wins.
                        if (groupAds.get(outerIndex).get(innerIndex).getInstanceId() == showOptAdInfo.getInstanceId()) {
                            hitGroupIndex = outerIndex;//命中广告所在的层级
                            hitFlatIndex = currentADCsListIndex;//命中广告的平铺索引
                        }
                        currentADCsListIndex++;
                    }
                    optAdInfoInners.addAll(groupAds.get(outerIndex));
                }

                // groupIds is filled in the same order as groupAds, so the hit group's index
                // selects its id. If no group with that id is found, no counting happens and the
                // method ends.
                long targetGroupId = groupIds.get(hitGroupIndex);
                GroupData matched = null;
                if(controllerData.getGroups()!=null) {
                    for (GroupData group : controllerData.getGroups()) {
                        if (group.getGroupId() == targetGroupId) {
                            matched = group;
                            break;
                        }
                    }
                }
                GroupData group = matched;

                String placementId = showOptAdInfo.getPlacementId();

                if (group != null) {
                    // Non-positive or missing settings fall back to 10 requests, an 80% promote
                    // rate and a 30% demote rate.
                    int minRequestCount = group.getCloudsmith() != null ? group.getCloudsmith().getRequestBaseThreshold() : 0;
                    minRequestCount = minRequestCount <= 0 ? 10 : minRequestCount; // 默认10次
                    AdLog.d("c" + "getMinRequestCount : " + minRequestCount + " | groupId : " + group.getGroupId());

                    double upgradeRate = group.getCloudsmith() != null ? group.getCloudsmith().getPromoteThreshold() : 0;
                    upgradeRate = upgradeRate <= 0 ? 0.8 : upgradeRate; // 默认升级阈值80%

                    double downgradeRate = group.getCloudsmith() != null ? group.getCloudsmith().getDemoteThreshold() : 0;
                    downgradeRate = downgradeRate <= 0 ? 0.3 : downgradeRate; // 默认降级阈值30%

                    // These thresholds are set only on the in-memory record; they are kept only
                    // where the record is later passed to AdLoadRecords.put.
                    adLoadRecord.minRequestCount = minRequestCount;
                    adLoadRecord.promoteThreshold = upgradeRate;
                    adLoadRecord.demoteThreshold = downgradeRate;

                    int displayLevel = index + 1; // 用于日志显示的层级编号（从1开始）
                    // A success raises both counters and a failure raises only requestCount. From
                    // the second real success on, the simulated-success marker is cleared.
                    if (isLoadSuccess) {
                        adLoadRecord.requestCount++;
                        adLoadRecord.successCount++;
                        if (adLoadRecord.successCount >= 2) {
                            adLoadRecord.simulatedSuccess = false;
                        }
                        AdLog.d("algorithm", "[CS][" + placementId + "] 第" + displayLevel + "档 请求成功，当前请求次数：" + adLoadRecord.requestCount);
                    } else {
                        adLoadRecord.requestCount++;
                        AdLog.d("algorithm", "[CS][" + placementId + "] 第" + displayLevel + "档请求失败，当前请求次数：" + adLoadRecord.requestCount);
                    }

                    //判断是否升级
                    boolean needUpgrade = false;
                    // The success rate is rounded half-up to 2 decimals. With a minimum of 10
                    // requests, 9 successes out of 11 give 0.82, which is at least 0.8, so the
                    // level is promoted.
                    if (adLoadRecord.requestCount >= adLoadRecord.minRequestCount) { //判断次数是否到达
                        try {
                            double rate = new BigDecimal(adLoadRecord.successCount).divide(new BigDecimal(adLoadRecord.requestCount), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            if (rate >= adLoadRecord.promoteThreshold) {
                                needUpgrade = true;
                            } else {
                                needUpgrade = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Levels that actually switch get a new record, through saveLoadRecord; a hit
                    // level that cannot move up keeps its counts.
                    if (needUpgrade) {
                        //发生升级：命中层切换到平铺列表中的前一个广告，之后各层依次跟随上移
                        AdLog.d("algorithm", "[CS][" + placementId + "] 第" + displayLevel + "档 发生升级");

                        Integer currentPlatformId = showOptAdInfo.getPlatformId();
                        // For the hit level, sendLoadFail is true, so the new record is marked as
                        // a simulated success. The same index comes back when no move happened,
                        // and then the updated counts are saved for this level.
                        int currentFlatIndex = moveToPreviousLevel(context, controllerData, optAdInfoInners, hitFlatIndex, placementId, currentPlatformId, index, requestId, true);
                        if (currentFlatIndex == hitFlatIndex) {
                            AdLoadRecords.put(showOptAdInfo.getPlacementId(), showOptAdInfo.getPlatformId(), index, adLoadRecord);
                        }
                        // Lower levels are searched only after the position the hit level now
                        // holds.
                        currentFlatIndex = currentFlatIndex + 1;

                        // Each lower level is moved one flat position earlier, in turn. If levels
                        // hold flat 2, 4 and 6 and level 0 moves to 1, level 1 is found at 4 and
                        // moves to 3, then level 2 is found at 6 and moves to 5.
                        for (int currentVerticalIndex = index + 1; currentVerticalIndex < groupAdsSize - 1; currentVerticalIndex++) {
                            AdLoadRecord levelAdLoadRecord = AdLoadRecords.get(placementId, currentPlatformId, currentVerticalIndex);
                            long levelInstanceId = levelAdLoadRecord == null ? -1 : levelAdLoadRecord.instanceId; //存的是InstanceId
                            // The search stops before the last flat entry, and a level whose
                            // instance is not found keeps its record.
                            for (int flatIndex = currentFlatIndex; flatIndex < optAdInfoInners.size() - 1; flatIndex++) {
                                if (levelInstanceId == optAdInfoInners.get(flatIndex).getInstanceId()) {
                                    currentFlatIndex = flatIndex + 1;
                                    moveToPreviousLevel(context, controllerData, optAdInfoInners, flatIndex, placementId, currentPlatformId, currentVerticalIndex, requestId, false);
                                    break;
                                }
                            }
                        }
                        return;
                    }

                    //判断是否降级
                    boolean needDowngrade = false;
                    if (adLoadRecord.requestCount >= adLoadRecord.minRequestCount) { //判断次数是否到达
                        try {
                            // Uses the same rounded rate as the promote check. With 10 requests, 3
                            // successes give 0.30, which is not below 0.3, while 2 successes give
                            // 0.20 and demote.
                            double rate = new BigDecimal(adLoadRecord.successCount).divide(new BigDecimal(adLoadRecord.requestCount), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            if (rate < adLoadRecord.demoteThreshold) {
                                needDowngrade = true;
                            } else {
                                needDowngrade = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!needDowngrade) {
                        //不发生降级 落表即可
                        AdLoadRecords.put(showOptAdInfo.getPlacementId(), showOptAdInfo.getPlatformId(), index, adLoadRecord);
                        return;
                    } else {
                        AdLog.d("algorithm", "[CS][" + placementId + "] 第" + displayLevel + "档 发生降级");
                        Integer currentPlatformId = showOptAdInfo.getPlatformId();

                        int currentFlatIndex = hitFlatIndex;

                        // This applies when the hit ad is the last or second-to-last entry in the
                        // flat list, so there is no room to step down.
                        if (hitFlatIndex >= optAdInfoInners.size() - 2) {
                            //已经是平铺列表的末尾，回到第0层并使用指定层级的默认广告
                            int cached_tarLevel = groupAdsSize;
                            if (cached_tarLevel <= 1) {
                                return;
                            } else {
                                // Picks a target group: 3 back from the end when there are 4 or
                                // more groups, otherwise 2 back. With 3 groups this gives group 1
                                // and with 2 groups it gives group 0.
                                cached_tarLevel = (cached_tarLevel >= 4 ? (cached_tarLevel - 3) : (cached_tarLevel - 2));
                                int sizeIndex = 0;
                                for (int tarLevelIndex = 0; tarLevelIndex < cached_tarLevel; tarLevelIndex++) {
                                    if (tarLevelIndex < groupAds.size()) {
                                        sizeIndex = sizeIndex + groupAds.get(tarLevelIndex).size();
                                    }
                                }
                                // The flat index is the summed sizes of the earlier groups plus
                                // the target group's default level. With group sizes [3, 2, 2] and
                                // a default level of 1 in group 1, the index is 3 + 1 = 4.
                                OptAdInfoInner targetInfo = optAdInfoInners.get(uncachedCount.get(cached_tarLevel) + sizeIndex);

                                if (targetInfo != null) {
                                    // Level 0 is reset to that default ad with a fresh record.
                                    saveLoadRecord(placementId, currentPlatformId, 0, targetInfo.getInstanceId(), false);
                                    return;
                                }
                            }

                        } else {
                            // A one-step demotion moves the hit level to the next flat ad, unless
                            // the level below already holds that ad; in that case nothing is
                            // saved.
                            AdLoadRecord destFlatlevelRecord = AdLoadRecords.get(placementId, currentPlatformId, index + 1);
                            long levelInstanceId = destFlatlevelRecord == null ? -1 : destFlatlevelRecord.instanceId; //存的是InstanceId

                            //切换降级memInfo
                            OptAdInfoInner memInfo_old = optAdInfoInners.get(currentFlatIndex);
                            OptAdInfoInner memInfo_new = optAdInfoInners.get(currentFlatIndex + 1);
                            if (memInfo_new != null && memInfo_new.getInstanceId() != levelInstanceId) {
                                //落单链埋点
                                if (memInfo_old != null) {
                                    // Demotions are reported with type 2, while promotions in
                                    // moveToPreviousLevel use type 1.
                                    FlowSwitchReporter.reportFlowSwitch(controllerData.getStrategyId(), controllerData.getCountry(), placementId, memInfo_old, requestId, memInfo_new, 2);
                                }
                                saveLoadRecord(placementId, currentPlatformId, index, memInfo_new.getInstanceId(), false);
                                hasAdjusted = true;
                            }
                        }
                    }
                }
            }

            //找到命中层之后结束整个遍历
            return;
        }
    }

    /**
     * Replaces the level's stored record with a new one that holds only the instance id and, when
     * requested, the simulated-success marker. Counts and thresholds from the old record are not
     * carried over.
     */
    public static void saveLoadRecord(String placementId, Integer currentPlatformId, Integer currentVerticalIndex, long currentInstanceId, boolean simulatedSuccess) {
        AdLoadRecord newAdLoadRecord = new AdLoadRecord();
        newAdLoadRecord.instanceId = currentInstanceId;
        if (simulatedSuccess) { //模拟成功
            newAdLoadRecord.simulatedSuccess = true;
        }
        AdLoadRecords.put(placementId, currentPlatformId, currentVerticalIndex, newAdLoadRecord);
    }

    // 把 instanceLevel 层的记录切换为平铺列表中的前一个广告，返回切换后的平铺索引
    public static int moveToPreviousLevel(Context context, ControllerData controllerData, List<OptAdInfoInner> optAdInfoInners, int currentFlatIndex, String placementId, Integer platformId, Integer instanceLevel, UUID requestId, boolean sendLoadFail) {
        AdLoadRecord destlevelAdLoadRecord;
        long levelInstanceId;
        // At flat index 0 there is no earlier ad, and the index comes back unchanged, which
        // callers read as no move.
        if (currentFlatIndex != 0) {
            // The level above is checked so two adjacent levels never end up on the same instance.
            // For level 0 this looks up level -1.
            destlevelAdLoadRecord = AdLoadRecords.get(placementId, platformId, instanceLevel - 1);
            levelInstanceId = destlevelAdLoadRecord == null ? -1 : destlevelAdLoadRecord.instanceId; //存的是InstanceId
            int nextFlatIndex = currentFlatIndex - 1;
            OptAdInfoInner memInfoNext = optAdInfoInners.get(nextFlatIndex);
            OptAdInfoInner memInfoOld = optAdInfoInners.get(currentFlatIndex);

            if (memInfoNext == null || memInfoNext.getInstanceId() == levelInstanceId) {
                return currentFlatIndex;
            }

            //落单链埋点
            if (memInfoOld != null) {
                FlowSwitchReporter.reportFlowSwitch(controllerData.getStrategyId(), controllerData.getCountry(), placementId, memInfoOld, requestId, memInfoNext, 1);
            }
            // sendLoadFail is stored as the new record's simulated-success marker.
            saveLoadRecord(placementId, platformId, instanceLevel, memInfoNext.getInstanceId(), sendLoadFail);
            hasAdjusted = true;
            return nextFlatIndex;
        }

        return currentFlatIndex;
    }

    /**
     * Sorts the given list in place by weighted eCPM, highest first, and returns that same list. A
     * null input returns null, and null elements count as 0. For example, 1.5, 3.0, 2.0 become
     * 3.0, 2.0, 1.5.
     */
    public static List<OptAdInfoInner> sortByWeightEcpm(List<OptAdInfoInner> optAdInfoList) {
        if (optAdInfoList == null) {
            return null;
        }
        Collections.sort(optAdInfoList, new Comparator<OptAdInfoInner>() {
            @Override
            public int compare(OptAdInfoInner o1, OptAdInfoInner o2) {
                double ecpm2 = o2 != null ? o2.getWeightEcpm() : 0;
                double ecpm1 = o1 != null ? o1.getWeightEcpm() : 0;

                // The sign of the difference is used instead of casting it to int, so small gaps
                // such as 0.3 still order the two ads.
                double diff = ecpm2 - ecpm1;
                if (diff > 0) {
                    return 1;
                }

                if (diff < 0) {
                    return -1;
                }

                return 0;
            }
        });

        return optAdInfoList;
    }
}
