/*
 * Orders a placement's candidate ads by bid results and records per-instance tracking. directBid
 * drops ads that CloudSmithUtils.isRequestLimited flags and gives platform 10 ads a placeholder
 * bid while that source is not ready. It then calls BidManager.bid and, when bidding completes,
 * moves bidding ads into weight-eCPM order within the same list before calling DirectBidCallback.
 * trackInstance, once the SDK is initialized, passes an instance and request id to InstanceTracker
 * and sets the instance's InstanceLoadLimiter state to 1.
 */
package velmera;

import android.content.Context;
import android.util.LongSparseArray;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import model.AdInfo2;
import bid.BidCallback;
import bid.BidManager;

import registry.SourceRegistry;

import app.ads2.AdSource;

import report.AdLog2;

import core.AppContext;

import sdk.SdkState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 直接竞价工具类.
 */
public final class DirectBidder {

    /**
     * Index 0 drains all2BidList from its head, so bidders are reinserted in the order they were
     * collected.
     */
    private static final int DEFAULT_INDEX = 0;

    /**
     * 直接竞价排序
     *
     * @param context      上下文
     * @param controller   广告位的配置信息
     * @param cloudSmithed 参与竞价的广告源
     */
    public static void directBid(final Context context, final ControllerData controller, final List<OptAdInfoInner> cloudSmithed, final DirectBidCallback cb) {
        // 创建一个空的 StringBuilder 对象 reasonBuilder
        final StringBuilder reasonBuilder = new StringBuilder();

        // 使用 Iterator 遍历 cloudSmithed 列表
        final Iterator<OptAdInfoInner> adInfoIterator = cloudSmithed.iterator();

        // Ads that isRequestLimited flags are dropped before BidManager.bid is called. The platform 10
        // check still runs on a dropped ad.
        while (adInfoIterator.hasNext()) {
            final OptAdInfoInner optAdInfoInner = adInfoIterator.next();

            // isRequestLimited 返回 true 时从列表中移除
            if (CloudSmithUtils.isRequestLimited(context, controller.getPlacementId(), optAdInfoInner, reasonBuilder)) {
                adInfoIterator.remove();
            }

            // 平台ID为10时根据广告源的初始化状态设置竞价信息
            if (optAdInfoInner.getPlatformId() == 10) {
                // A registered but not-ready source 10 gives the ad a 0.0001 USD placeholder with
                // status "not init", which keeps it in the list after bidding. When the source is
                // ready or unregistered, an old placeholder is cleared.
                final AdSource adSource = SourceRegistry.getInstance().getSource(10);
                if (adSource != null && !adSource.isReady()) {
                    final AdInfo2 adInfo = new AdInfo2(0.0001, "USD", "not init", null);
                    optAdInfoInner.setBidInfo(adInfo);
                } else if (optAdInfoInner.getBidInfo() != null && optAdInfoInner.getBidInfo().status != null && optAdInfoInner.getBidInfo().status.equals("not init")) {
                    optAdInfoInner.setBidInfo(null);
                }
            }
        }

        // The callback edits the caller's list in place and passes that same object to cb. cb is
        // skipped if an exception inside the callback is caught.
        BidManager.bid(controller.getPlacementId(), cloudSmithed, new BidCallback() {
            @Override
            public void onBidComplete(final LongSparseArray<AdInfo2> adInfoMap) {
                AdLog.d("h" + " onBidComplete"); // 打印竞价完成的日志信息
                final ArrayList<OptAdInfoInner> all2BidList = new ArrayList<>(); // 创建一个保存所有符合竞价规则的广告的列表
                final ArrayList<OptAdInfoInner> shouldBeRemoveAdList = new ArrayList<>(); // 创建一个保存所有需要被删除的广告的列表

                try {
                    // 遍历输入的cloudSmithed列表，根据竞价结果设置广告的竞价信息
                    for (final OptAdInfoInner optAdInfoInner : cloudSmithed) {
                        // Bid type 0 ads keep their place. Other ads move to all2BidList if
                        // adInfoMap holds a result under their instance id or they carry a "not
                        // init" placeholder, and are dropped otherwise.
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
                    // Each bidder goes before the first remaining ad with a strictly lower weight
                    // eCPM, or at the end. From [A:5, B:2], bidder C:3 gives [A:5, C:3, B:2]; a
                    // tie with A lands after A.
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
                        AdLog.d("h" + " " + " DirectBid后返回的结果 : " + toInstanceString(cloudSmithed));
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

    public interface DirectBidCallback {
        void onResult(List<OptAdInfoInner> list);
    }

    /**
     * Joins each ad as instanceId:weightEcpm with commas, dropping the trailing comma. A null or
     * empty list gives "".
     */
    public static String toInstanceString(final List<OptAdInfoInner> cloudSmithed) {
        final StringBuilder stringBuilder = new StringBuilder();

        if (null != cloudSmithed && !cloudSmithed.isEmpty()) {
            for (final OptAdInfoInner cloudSmithInner : cloudSmithed) {
                stringBuilder.append(cloudSmithInner.getInstanceId()).append(":").append(cloudSmithInner.getWeightEcpm()).append(",");
            }
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return "";
    }

    public static void trackInstance(final OptAdInfoInner adInfoInner, final UUID reqId) {
        // Starts at 0 and is read before the SDK check, so the error report carries the real id
        // whenever adInfoInner could be read.
        long instanceId = 0;
        try {
            instanceId = adInfoInner.getInstanceId();
            if (SdkState.isInitialized()) {
                final Context context = AppContext.getInstance().getContext();
                InstanceTracker.track(context, adInfoInner, reqId, false);
                InstanceLoadLimiter.updateInstanceState(context, instanceId, 1);
            }
        } catch (final Throwable throwable) {
            // Any Throwable from tracking or the state update is reported under code -5006.
            AdLog2.reportError(-5006, throwable, "", 0, instanceId, 0);
        }
    }

}
