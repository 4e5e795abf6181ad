/*
 * Chooses which ad instances of a placement are requested and in what order, and clears stored
 * per-instance counters for instances that are no longer configured. doCloudSmith builds a
 * candidate list from the controller's groups and filters it through
 * CloudSmithUtils.isRequestLimited. It sorts the list by weight eCPM, reports the input, final and
 * removed lists through EventSender, and hands the list to the callback. directBid takes such a
 * list, drops limited ads, asks BidManager for bids and, when bidding completes, reorders the same
 * list object before calling back. Load records read through AdLoadRecords and written with
 * CloudSmithUtils.saveLoadRecord carry a starting instance per group from one doCloudSmith call to
 * the next.
 */
package velmera;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.ad.data.GroupData;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import event.LogEvent;

import config.ConfigManager;
import config.ControllerCache;

import model.AdInfo2;
import bid.BidCallback;
import bid.BidManager;

import registry.SourceRegistry;

import app.ads2.AdSource;

import report.AdLog2;
import report.EventSender;

import core.AppContext;

import loadcount.Logger;

import sdk.SdkState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class CloudSmithBidder {
    /**
     * Index 0 is used to drain all2BidList from its head, so bidders are reinserted in the order
     * they were collected.
     */
    private static final int DEFAULT_INDEX = 0;

    /**
     * Gathers every instance id of every ad in every group of every controller in the cache, then
     * scans the "AD-PREFERENCESNEW-V2" preferences for four key prefixes whose second comma field
     * is an instance id, and removes keys of ids not in that set. A null cache, or one without
     * controllers, leaves the set empty, so every well-formed key of those prefixes is removed. A
     * null context returns before anything is read.
     */
    public static void clearUnusedInstanceInfo(final Context context, final ControllerCache controllerCache) {
        String key;
        // A plain ArrayList searched with contains, so each lookup is linear; an id listed by
        // several groups is only added more than once, which does not change the result.
        final ArrayList<Long> runningInstantList = new ArrayList<>();
        if (controllerCache != null && controllerCache.controllers != null) {

            for (final ControllerData controllerData : controllerCache.controllers.values()) {
                final List<GroupData> groupDataList = controllerData.getGroups();
                if (groupDataList != null && !groupDataList.isEmpty()) {
                    for (final GroupData groupData : groupDataList) {
                        final List<OptAdInfoInner> adInfoList = groupData.getAdList();
                        if (adInfoList != null && !adInfoList.isEmpty()) {
                            for (final OptAdInfoInner adInfoInner : adInfoList) {
                                runningInstantList.add(adInfoInner.getInstanceId());
                            }
                        }
                    }
                }
            }
        }

        final ArrayList<String> delKeys = new ArrayList<>();

        // Mode 0 is Context.MODE_PRIVATE, and the same file name is opened again for the removals
        // below.
        final SharedPreferences sharedPreferences = context == null ? null : context.getSharedPreferences("AD-PREFERENCESNEW-V2", 0);
        if (sharedPreferences == null) return;
        final Map<String, ?> map = sharedPreferences.getAll();
        final Set<String> set = map.keySet();

        // Keys are matched by prefix and split on commas, so "key_ad_load_fail_count,123" gives
        // two fields and instance id 123. A non-numeric second field makes Long.parseLong throw
        // NumberFormatException out of the method, before any key has been removed.
        for (final String str : set) {
            // 加载次数相关的存储
            if (str.startsWith("key_ad_load_count_time_info")) {
                String[] strings = str.split(",");

                // For load counts, a well-formed key of an unconfigured instance queues both key
                // names that Logger builds for that id, not the scanned key itself. A key of this
                // prefix that does not split into exactly two fields is queued as it stands.
                if (strings.length == 2) {
                    final long instanceId = Long.parseLong(strings[1]);
                    if (!runningInstantList.contains(instanceId)) {
                        key = Logger.loadCountTimeInfoKey(instanceId);
                        delKeys.add(key);
                        AdLog.d("bdelUnusedInstanceRequestInfo 添加无用key : " + key);

                        key = Logger.loadCountTimeRecordKey(instanceId);
                        delKeys.add(key);
                        AdLog.d("bdelUnusedInstanceRequestInfo 添加无用key : " + key);
                    }
                } else {
                    AdLog.d("bdelUnusedInstanceRequestInfo 添加无用key : " + str);
                    delKeys.add(str);
                }
            }

            // Same rule for load failures: an unconfigured instance queues its count, time and
            // last keys from InstanceLoadLimiter, and a key of this prefix that does not split
            // into two fields is removed directly.
            if (str.startsWith("key_ad_load_fail_count")) {
                String[] strings = str.split(",");
                if (strings.length == 2) {
                    long instanceId = Long.parseLong(strings[1]);
                    if (!runningInstantList.contains(instanceId)) {
                        key = InstanceLoadLimiter.loadFailCountKey(instanceId);
                        delKeys.add(key);
                        AdLog.d("edelUnusedInstanceLoadFailInfo 添加无用key : " + key);

                        key = InstanceLoadLimiter.loadFailTimeKey(instanceId);
                        delKeys.add(key);
                        AdLog.d("edelUnusedInstanceLoadFailInfo 添加无用key : " + key);

                        key = InstanceLoadLimiter.loadFailLastKey(instanceId);
                        delKeys.add(key);
                        AdLog.d("edelUnusedInstanceLoadFailInfo 添加无用key : " + key);
                    }
                } else {
                    AdLog.d("edelUnusedInstanceLoadFailInfo 添加无用key : " + str);
                    delKeys.add(str);
                }

            }

            // The two show-frequency prefixes rebuild the key from prefix and id. Here a key that
            // does not split into two fields is kept, unlike the two load prefixes above.
            if (str.startsWith("show_frequency_instance")) {
                final String[] strings = str.split(",");
                if (strings.length == 2) {
                    final String instanceId = strings[1];
                    final boolean isRunning = runningInstantList.contains(Long.parseLong(instanceId));
                    if (!isRunning) {
                        key = "show_frequency_instance," + instanceId;
                        delKeys.add(key);
                    }
                }
            }

            if (str.startsWith("key_ad_show_frequency_last_limit")) {
                final String[] strings = str.split(",");
                if (strings.length == 2) {
                    final String instanceId = strings[1];
                    final boolean isRunning = runningInstantList.contains(Long.parseLong(instanceId));
                    if (!isRunning) {
                        key = "key_ad_show_frequency_last_limit," + instanceId;
                        delKeys.add(key);
                    }
                }
            }
        }

        // Removal runs only after the scan, so nothing is removed while the key set from getAll is
        // being iterated. Each key gets its own editor, and apply() commits in memory and writes
        // to disk in the background.
        if (!delKeys.isEmpty()) {
            AdLog.d("g" + "delUnusedInstanceRequestInfo 删除无用key size : " + delKeys.size());
            for (final String delKey : delKeys) {
                final SharedPreferences preferences = context == null ? null : context.getSharedPreferences("AD-PREFERENCESNEW-V2", 0);
                if (preferences != null) {
                    final SharedPreferences.Editor editor = preferences.edit();
                    editor.remove(delKey);
                    editor.apply();
                }
            }
        }
    }

    /**
     * 直接竞价排序
     *
     * @param context      上下文
     * @param controller   广告位的配置信息
     * @param cloudSmithed 参与竞价的广告源
     */
    public static void directBid(final Context context, final ControllerData controller, final List<OptAdInfoInner> cloudSmithed, final CloudSmithCallback cb) {
        // 创建一个空的 StringBuilder 对象 reasonBuilder
        final StringBuilder reasonBuilder = new StringBuilder();

        // 使用 Iterator 遍历 cloudSmithed 列表
        final Iterator<OptAdInfoInner> adInfoIterator = cloudSmithed.iterator();

        // Filtering runs before the bid request, so ads that isRequestLimited flags take no part in
        // the bid. The platform 10 check below still runs on an ad that was just removed.
        while (adInfoIterator.hasNext()) {
            final OptAdInfoInner optAdInfoInner = adInfoIterator.next();

            // isRequestLimited 返回 true 时从列表中移除
            if (CloudSmithUtils.isRequestLimited(context, controller.getPlacementId(), optAdInfoInner, reasonBuilder)) {
                adInfoIterator.remove();
            }

            // 平台ID为10时根据广告源的初始化状态设置竞价信息
            if (optAdInfoInner.getPlatformId() == 10) {
                // If source 10 is registered but not ready, the ad gets a placeholder bid of
                // 0.0001 USD with status "not init", which keeps it in the list after bidding.
                // Once the source is ready, an old placeholder is cleared so that a real bid
                // result decides. An unregistered source (null) also takes the clearing branch.
                final AdSource adSource = SourceRegistry.getInstance().getSource(10);
                if (adSource != null && !adSource.isReady()) {
                    final AdInfo2 adInfo = new AdInfo2(0.0001, "USD", "not init", null);
                    optAdInfoInner.setBidInfo(adInfo);
                } else if (optAdInfoInner.getBidInfo() != null && optAdInfoInner.getBidInfo().status != null && optAdInfoInner.getBidInfo().status.equals("not init")) {
                    optAdInfoInner.setBidInfo(null);
                }
            }
        }

        // The callback edits the caller's cloudSmithed list in place, so cb receives that same
        // list object. cb is not called if the callback never runs or if an exception inside it is
        // caught below.
        BidManager.bid(controller.getPlacementId(), cloudSmithed, new BidCallback() {
            @Override
            public void onBidComplete(final LongSparseArray<AdInfo2> adInfoMap) {
                AdLog.d("g" + " onBidComplete"); // 打印竞价完成的日志信息
                final ArrayList<OptAdInfoInner> all2BidList = new ArrayList<>(); // 创建一个保存所有符合竞价规则的广告的列表
                final ArrayList<OptAdInfoInner> shouldBeRemoveAdList = new ArrayList<>(); // 创建一个保存所有需要被删除的广告的列表

                try {
                    // 遍历输入的cloudSmithed列表，根据竞价结果设置广告的竞价信息
                    for (final OptAdInfoInner optAdInfoInner : cloudSmithed) {
                        // Ads with bid type 0 are left where they are. Every other ad either moves
                        // to all2BidList (it has a result in adInfoMap under its instance id, or
                        // it holds a "not init" placeholder) or is dropped from the list.
                        if (optAdInfoInner.getBidType() != 0) {
                            // 只处理竞价类型不为0的广告
                            if (adInfoMap.get(optAdInfoInner.getInstanceId()) != null) {
                                // 如果竞价结果中存在当前广告的竞价信息，则将其设置为广告的竞价信息，并将其添加到all2BidList中
                                optAdInfoInner.setBidInfo(adInfoMap.get(optAdInfoInner.getInstanceId()));
                                all2BidList.add(optAdInfoInner);
                            } else if (optAdInfoInner.getBidInfo() != null && optAdInfoInner.getBidInfo().status != null && optAdInfoInner.getBidInfo().status.equals("not init")) {
                                // 如果当前广告的竞价状态为"not init"，则将其添加到all2BidList中
                                all2BidList.add(optAdInfoInner);
                            } else {
                                // 如果当前广告没有竞价结果，则将其添加到shouldBeRemoveAdList中
                                shouldBeRemoveAdList.add(optAdInfoInner);
                            }
                        }
                    }

                    // 从cloudSmithed中删除已经被添加到all2BidList中的广告，以及需要被删除的广告
                    cloudSmithed.removeAll(all2BidList);
                    cloudSmithed.removeAll(shouldBeRemoveAdList);

                    // 将all2BidList中的广告按照竞价结果从高到低插入到cloudSmithed中
                    final int size = all2BidList.size();
                    // Each bidder is placed before the first remaining ad with a strictly lower
                    // weight eCPM, or at the end if there is none. From [A:5, B:2], bidder C:3
                    // gives [A:5, C:3, B:2], and a bidder at 5 ties with A and goes after it.
                    for (int i = 0; i < size; i++) {
                        final OptAdInfoInner info = all2BidList.remove(DEFAULT_INDEX);
                        int insertIndex = cloudSmithed.size();
                        for (int j = 0; j < cloudSmithed.size(); j++) {
                            if (info.getWeightEcpm() > cloudSmithed.get(j).getWeightEcpm()) {
                                insertIndex = j;
                                break;
                            }
                        }
                        cloudSmithed.add(insertIndex, info);
                    }

                    if (AdLog.isShowDLog()) {
                        AdLog.d("g" + " " + " DirectBid后返回的结果 : " + toInstanceString(cloudSmithed));
                    }

                    // 回调函数通知竞价排序后的结果
                    if (cb != null) {
                        cb.onResult(cloudSmithed);
                    }
                } catch (final Exception ignore) {

                }
            }
        });
    }

    /**
     * Picks which ads of the placement to request and passes them to cb, sorted by
     * sortByWeightEcpm. There are three paths: no groups gives an empty list; cloudsmith enable
     * not equal to 1 takes every ad that isRequestLimited passes; 1 picks a few ads per platform.
     */
    public static void doCloudSmith(final Context context, final ControllerData controller, final CloudSmithCallback cb) {
        // The "c" and "g" prefixes mark log lines from this class.
        AdLog.d("g" + "===============start===========================");

        // Shared by every isRequestLimited call in this method, which may append the reason an ad
        // was removed. Its text becomes remove_list in the event below.
        final StringBuilder reasonBuilder = new StringBuilder();

        final List<OptAdInfoInner> adInfoList;

        //判空
        if (controller.getGroups() == null || controller.getGroups().isEmpty()) {
            if (controller.getGroups() == null) {
                AdLog.d("c" + "  doCloudSmith controllerData.getGroups() 为null : " + controller.getPlacementId());
            } else {
                AdLog.d("c" + "  doCloudSmith controllerData.getGroups() size为0 : " + controller.getPlacementId());
            }
            // With no groups, the callback still runs, with an empty immutable list.
            adInfoList = Collections.emptyList();
        }

        //如果没有开启masterSmith，把所有可用的广告源添加到requestList中
        else if (controller.getCloudSmithEnable() != 1) {
            // Cloudsmith is off (any value but 1): every ad that collectAllAds returns and
            // isRequestLimited passes is requested, with no per-group selection.
            final List<OptAdInfoInner> requestList = new ArrayList<>();
            final List<OptAdInfoInner> allAdList = CloudSmithUtils.collectAllAds(controller);
            for (final OptAdInfoInner optAdInfoInner : allAdList) {
                if (!CloudSmithUtils.isRequestLimited(context, controller.getPlacementId(), optAdInfoInner, reasonBuilder)) {
                    requestList.add(optAdInfoInner);
                }
            }
            adInfoList = CloudSmithUtils.sortByWeightEcpm(requestList);
        }

        // 如果开启了masterSmith
        else {
            // Cloudsmith is on: groups are bucketed by platform, and a few ads per platform are
            // chosen using the stored load records.
            final List<OptAdInfoInner> requestList = new ArrayList<>();

            // 获取ControllerData的PlacementId
            final String placementId = controller.getPlacementId();

            // 创建三个HashMap，分别存放每个平台的广告源、索引和组ID
            final HashMap<Integer, List<List<OptAdInfoInner>>> groupMap = new HashMap<>();
            // groupMap, indexMap and groupIdMap hold parallel lists per platform, one entry per
            // group in config order, so the i-th ad list, its default index and its group id share
            // index i.
            final HashMap<Integer, List<Integer>> indexMap = new HashMap<>();
            final HashMap<Integer, List<Long>> groupIdMap = new HashMap<>();

            // 如果GroupDataList不为空并且不为空列表
            if (null != controller.getGroups() && !controller.getGroups().isEmpty()) {
                for (final GroupData groupData : controller.getGroups()) {
                    // 遍历广告组列表，获取每个组的 AdList 并判断是否为空
                    final List<OptAdInfoInner> adList = groupData.getAdList();
                    if (adList != null && !adList.isEmpty()) {
                        // A group's platform is taken from its first ad only.
                        final int platformId = adList.get(0).getPlatformId();
                        // 获取默认级别并将其转换为从0开始的索引
                        int defaultLevelIndex = groupData.getCloudsmith().getDefaultLevel() - 1;

                        // 如果索引小于0或大于等于该组广告源的数量，则设置为0
                        if (defaultLevelIndex < 0 || defaultLevelIndex >= adList.size()) {
                            // Default level is 1-based. Level 3 gives index 2, while level 0 or a
                            // level past the group size falls back to index 0. This clamping keeps
                            // the later defaultAdList.get(indexList.get(i)) in range.
                            defaultLevelIndex = 0;
                        }

                        // 如果该广告源平台ID不存在，则创建对应的列表和映射关系，并将数据添加进去
                        if (!groupMap.containsKey(platformId)) {
                            final ArrayList<List<OptAdInfoInner>> adLists = new ArrayList<>();
                            groupMap.put(platformId, adLists);
                            adLists.add(adList);
                            final ArrayList<Integer> indexList = new ArrayList<>();
                            indexMap.put(platformId, indexList);
                            indexList.add(defaultLevelIndex);
                            final ArrayList<Long> groupIdList = new ArrayList<>();
                            groupIdMap.put(platformId, groupIdList);
                            groupIdList.add(groupData.getGroupId());
                        } else {
                            // 如果该广告源平台ID已经存在，则将数据添加到已有列表中
                            final List<List<OptAdInfoInner>> adLists = groupMap.get(platformId);
                            if (adLists != null) {
                                adLists.add(adList);
                            }
                            final List<Integer> indexList = indexMap.get(platformId);
                            if (indexList != null) {
                                indexList.add(defaultLevelIndex);
                            }
                            final List<Long> groupIdList = groupIdMap.get(platformId);
                            if (groupIdList != null) {
                                groupIdList.add(groupData.getGroupId());
                            }
                        }
                    }
                }
            }

            // 对于每个广告源平台ID，通过 groupMap、indexMap 和 groupIdMap 获取对应的数据。
            final Set<Map.Entry<Integer, List<List<OptAdInfoInner>>>> entries = groupMap.entrySet();
            for (final Map.Entry<Integer, List<List<OptAdInfoInner>>> entry : entries) {
                // For each platform both lists hold one entry per grouped ad list, so the
                // emptiness test below passes for every entry in groupMap.
                final Integer platformId = entry.getKey();
                final List<List<OptAdInfoInner>> adLists = entry.getValue();
                final List<Integer> indexList = indexMap.get(platformId);
                final List<Long> groupIdList = groupIdMap.get(platformId);

                // 如果索引列表和广告列表不为空，则筛选出该平台参与请求的广告放入 realAdList 中
                final List<OptAdInfoInner> realAdList;
                if (!indexList.isEmpty() && !adLists.isEmpty()) {
                    realAdList = new ArrayList<>();
                    final List<OptAdInfoInner> srcList = new ArrayList<>();
                    final ArrayList<Integer> listStartIndex = new ArrayList<>();
                    // Number of groups for this platform. With more than one group, the
                    // load-record walk below chooses the ads.
                    final int adListSize = adLists.size();

                    // With a single group there is no load-record walk; every ad of that group
                    // that isRequestLimited passes is kept.
                    if (adListSize <= 1) {
                        // 如果当前平台只有一个广告组
                        realAdList.addAll(adLists.get(0));
                        // 遍历realAdList列表，isRequestLimited 返回 true 的广告删除
                        final Iterator<OptAdInfoInner> listIterator = realAdList.iterator();
                        while (listIterator.hasNext()) {
                            final boolean limited = CloudSmithUtils.isRequestLimited(context, placementId, listIterator.next(), reasonBuilder);
                            if (limited) {
                                // 删除当前元素
                                listIterator.remove();
                            }
                        }
                    } else {
                        // 如果当前平台有多个广告组
                        int startIndex = 0;
                        // Groups are joined into srcList. Each ad records its group (csGroupIndex)
                        // and its position in srcList (csListIndex), and listStartIndex turns each
                        // group's default index into a srcList position. For example, groups of 3
                        // and 2 ads with default indices 1 and 0 fill positions 0–4 and give
                        // listStartIndex [1, 3].
                        for (int i = 0; i < adLists.size(); i++) {
                            // 配置组的索引转成在总的srcList里面的索引
                            listStartIndex.add(indexList.get(i) + startIndex);
                            for (int j = 0; j < adLists.get(i).size(); j++) {
                                // 保存广告组和广告在广告组列表里的索引
                                adLists.get(i).get(j).setCsGroupIndex(i);
                                adLists.get(i).get(j).setCsListIndex(startIndex);
                                startIndex++;
                            }
                            srcList.addAll(adLists.get(i));
                        }

                        // 遍历除最后一个以外的广告组，查询广告加载记录，根据记录获取广告实例
                        for (int groupIndex = 0; groupIndex < adListSize - 1; groupIndex++) {
                            // Every group except the last is looked up. A stored record for
                            // (placement, platform, group) names the instance to start from;
                            // without one, recordInstanceId stays -1 and the search is skipped.
                            final AdLoadRecord adLoadRecord = AdLoadRecords.get(placementId, platformId, groupIndex);
                            long recordInstanceId = -1L;

                            if (null != adLoadRecord) {
                                recordInstanceId = adLoadRecord.instanceId;
                            }
                            OptAdInfoInner adInfoInner = null;
                            OptAdInfoInner nextAdInfoInner = null;

                            if (recordInstanceId >= 0L) {
                                // 获取对应的广告实例
                                for (int srcListIndex = 0; srcListIndex < srcList.size(); srcListIndex++) {
                                    final OptAdInfoInner thisAd = srcList.get(srcListIndex);

                                    if (null == thisAd || thisAd.getInstanceId() != recordInstanceId) {
                                        continue;
                                    }

                                    // The search covers all of srcList, so the recorded instance
                                    // is found even if it now sits in another group, and
                                    // nextAdInfoInner may belong to the following group.
                                    adInfoInner = thisAd;

                                    // 获取广告实例的下一级广告，如果存在的话
                                    if ((srcListIndex + 1) < srcList.size()) {
                                        nextAdInfoInner = srcList.get(srcListIndex + 1);
                                    }
                                    break;
                                }
                            }

                            // 如果没找到广告实例，则使用该组的默认索引对应的广告实例，并保存广告加载记录
                            if (null == adInfoInner) {
                                // With no usable record, the group's default ad is used and saved
                                // as its record (false as last argument), so the next call starts
                                // from it.
                                adInfoInner = srcList.get(listStartIndex.get(groupIndex));
                                CloudSmithUtils.saveLoadRecord(placementId, platformId, groupIndex, adInfoInner.getInstanceId(), false);
                            }

                            // isRequestLimited 返回 true 时沿 srcList 向后查找下一个广告
                            while (CloudSmithUtils.isRequestLimited(context, placementId, adInfoInner, reasonBuilder)) {
                                // 已到达 srcList 的倒数第二个位置，不再查找
                                if ((adInfoInner.getCsListIndex() + 1) >= srcList.size() - 2) {
                                    adInfoInner = null;
                                    break;
                                }
                                adInfoInner = srcList.get(adInfoInner.getCsListIndex() + 1);
                            }

                            // The contains check keeps a single copy when two groups resolve to
                            // the same ad.
                            if (null != adInfoInner && !realAdList.contains(adInfoInner)) {
                                realAdList.add(adInfoInner);
                            }

                            // 如果加载记录要求保留下一级广告，则将其加入到 realAdList 中
                            if (null != adLoadRecord && adLoadRecord.keepNext && null != nextAdInfoInner) {
                                // The next ad is added whenever the record asks for it, even if
                                // isRequestLimited would flag it. The final filter below catches that
                                // case.
                                realAdList.add(nextAdInfoInner);
                            }
                        }

                        // For platforms other than 4, the picks are widened with neighbouring ads
                        // before the final filter.
                        if (platformId != 4) {
                            for (int i = 1; i < realAdList.size(); i++) {
                                // realAdList 两个及以上的 l_index 连续
                                if ((realAdList.get(i - 1).getCsListIndex() + 1) == realAdList.get(i).getCsListIndex()) {
                                    OptAdInfoInner adInfo = realAdList.get(i - 1);
                                    final int groupIndex = adInfo.getCsGroupIndex();
                                    // 不是第一组时，把上一组的最后一个广告添加到第一位
                                    if (groupIndex != 0) {
                                        final List<OptAdInfoInner> parentAdList = adLists.get(groupIndex - 1);
                                        adInfo = parentAdList.get(parentAdList.size() - 1);
                                        realAdList.add(0, adInfo);
                                    }
                                    break;
                                }
                            }

                            // With two or more picks, the ad just after the last pick is added if
                            // that pick's csListIndex is below srcList.size() - 2. The default ad
                            // of every later group except the last is also added. Both additions
                            // are skipped if the ad is already present.
                            if (realAdList.size() > 1) {
                                final OptAdInfoInner thisAd = realAdList.get(realAdList.size() - 1);
                                if (null != thisAd) {
                                    // 添加 srcList 中紧跟最后一个广告的广告
                                    final int csListIndex = thisAd.getCsListIndex();
                                    OptAdInfoInner adInfo = null;
                                    // For example, with 6 ads the follower is added only for a
                                    // last pick at positions 0–3.
                                    if (csListIndex < srcList.size() - 2) {
                                        adInfo = srcList.get(csListIndex + 1);
                                        if (null != adInfo && !realAdList.contains(adInfo)) {
                                            realAdList.add(adInfo);
                                        }
                                    }

                                    // 此广告所在广告组后面（最后一组除外）的默认广告也要参与竞价
                                    final int startGroupIndex = thisAd.getCsGroupIndex() + 1;
                                    for (int i = startGroupIndex; i < adListSize - 1; i++) {
                                        final List<OptAdInfoInner> defaultAdList = adLists.get(i);
                                        adInfo = defaultAdList.get(indexList.get(i));
                                        if (null != adInfo && !realAdList.contains(adInfo)) {
                                            realAdList.add(adInfo);
                                        }
                                    }
                                }
                            }
                        }

                        // Every pick, including keepNext and neighbour additions, passes
                        // isRequestLimited again. A Throwable ends the filter and keeps whatever
                        // remains.
                        try {
                            final Iterator<OptAdInfoInner> listIterator = realAdList.iterator();
                            while (listIterator.hasNext()) {
                                final boolean limited = CloudSmithUtils.isRequestLimited(context, placementId, listIterator.next(), reasonBuilder);
                                if (limited) {
                                    // 删除当前元素
                                    listIterator.remove();
                                }
                            }
                        } catch (final Throwable ignore) {
                        }

                        // 必须要给一个默认广告
                        realAdList.add(srcList.get(srcList.size() - 1));
                    }
                } else {
                    realAdList = null;
                }

                if (null != realAdList) {
                    // 将过滤和筛选后的广告添加到requestList中
                    requestList.addAll(realAdList);
                }
            }

            // 将requestList中的广告按ECPM排序
            adInfoList = CloudSmithUtils.sortByWeightEcpm(requestList);
        }

        // 打印最终结果
        final String resultStr = toInstanceString(adInfoList);
        AdLog.d("g  doCloudSmith 返回的完整结果 : " + resultStr);
        AdLog.d("g" + "===============end===========================");

        String delStr = "";
        // When reasonBuilder holds text, its last character is dropped; an empty builder leaves
        // remove_list empty.
        if (reasonBuilder.length() > 0) {
            delStr = reasonBuilder.substring(0, reasonBuilder.length() - 1);
        }

        try {
            // The event is sent only while ConfigManager holds a config. in_list is every ad from
            // collectAllAds, and both lists use the id:weightEcpm form of toInstanceString.
            if (ConfigManager.getInstance().config != null) {
                // 拼装参数
                final String eventMessage =
                        "placementId=" + controller.getPlacementId() +
                                ";in_list=" + toInstanceString(CloudSmithUtils.collectAllAds(controller)) +
                                ";final_list=" + resultStr +
                                ";remove_list=" + delStr;
                final LogEvent logEvent = new LogEvent();
                logEvent.message = eventMessage;
                EventSender.send(logEvent);
            }
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }

        // Called on every path, synchronously on the caller's thread. A null cb throws
        // NullPointerException here, unlike directBid, which checks for null.
        cb.onResult(adInfoList);
    }

    public interface CloudSmithCallback {
        void onResult(List<OptAdInfoInner> list);
    }

    /**
     * Joins each ad as instanceId:weightEcpm with commas and cuts the trailing comma. A null or
     * empty list gives "".
     */
    public static String toInstanceString(final List<OptAdInfoInner> inners) {
        final StringBuilder stringBuilder = new StringBuilder();

        if (null != inners && !inners.isEmpty()) {
            for (final OptAdInfoInner inner : inners) {
                stringBuilder.append(inner.getInstanceId()).append(":").append(inner.getWeightEcpm()).append(",");
            }
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return "";
    }

    /**
     * Does nothing until SdkState reports initialization. It then passes the instance and request
     * id to CloudSmithUtils.notifyLoadResult and sets the instance's InstanceLoadLimiter state to
     * 1.
     */
    public static void trackInstance(final OptAdInfoInner adInfoInner, final long costTime, final UUID reqId) {
        try {
            if (SdkState.isInitialized()) {
                final Context context = AppContext.getInstance().getContext();
                CloudSmithUtils.notifyLoadResult(context, adInfoInner, adInfoInner.getInstanceId(), reqId, false);
                InstanceLoadLimiter.updateInstanceState(context, adInfoInner.getInstanceId(), 1);
            }
        } catch (final Throwable throwable) {
            // Any Throwable from the steps above is reported under code -5006 with the instance
            // id.
            AdLog2.reportError(-5006, throwable, "", 0, adInfoInner.getInstanceId(), 0);
        }
    }
}
