/*
 * Keeps a small static pool of prebuilt label widgets of sixteen kinds, one ConcurrentLinkedQueue
 * per kind, so callers can take a ready instance instead of building one on demand. init stores
 * the shared Context and fills every queue with SIZE instances. Each poll method then removes one
 * instance and, if its queue was not empty, starts a short-lived thread that builds a replacement
 * and offers it back. clear empties all queues but keeps context, after which polls still return
 * fresh instances but no longer refill.
 */
package cn.belvatix.android.smarthermo.cache;

import android.content.Context;

import cn.belvatix.android.smarthermo.view.widgets.labels.Label;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelItemGrowp;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelItemRecord;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelItemTemp;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelItemTips;
import cn.belvatix.android.smarthermo.view.widgets.labels.MultiGrowpLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.MultiTempLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.VacLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.BodystatusLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.FoodLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.HeightLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.NotesLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.PillLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.PooLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.SleepLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.TempLabel;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LabelCache {

    /**
     * Each queue holds only instances of its own type; ConcurrentLinkedQueue lets refill threads
     * offer while the calling thread polls, with no external locking.
     */
    private static Queue<LabelItemRecord> recordItemQueue = new ConcurrentLinkedQueue<>();
    private static Queue<LabelItemTemp> tempItemQueue = new ConcurrentLinkedQueue<>();
    private static Queue<LabelItemTips> tipsItemQueue = new ConcurrentLinkedQueue<>();
    private static Queue<Label> labelQueue = new ConcurrentLinkedQueue<>();
    private static Queue<MultiTempLabel> multiQueue = new ConcurrentLinkedQueue<>();
    private static Queue<BodystatusLabel> bodyQueue = new ConcurrentLinkedQueue<>();
    private static Queue<FoodLabel> foodQueue = new ConcurrentLinkedQueue<>();
    private static Queue<HeightLabel> heightQueue = new ConcurrentLinkedQueue<>();
    private static Queue<PillLabel> pillQueue = new ConcurrentLinkedQueue<>();
    private static Queue<PooLabel> pooQueue = new ConcurrentLinkedQueue<>();
    private static Queue<NotesLabel> notesQueue = new ConcurrentLinkedQueue<>();
    private static Queue<SleepLabel> sleepQueue = new ConcurrentLinkedQueue<>();
    private static Queue<TempLabel> tempQueue = new ConcurrentLinkedQueue<>();
    private static Queue<VacLabel> vacQueue = new ConcurrentLinkedQueue<>();

    //成长
    private static Queue<LabelItemGrowp> growpItemQueue = new ConcurrentLinkedQueue<>();
    private static Queue<MultiGrowpLabel> multiGrowpQueue = new ConcurrentLinkedQueue<>();

    /**
     * Number of instances each init call adds to every queue; a second init call adds another five
     * per queue, giving ten.
     */
    private static final int SIZE = 5;
    /**
     * Set only by init and passed to every constructor call in this class, including those on
     * refill threads; until init runs it is null, so instances built before then receive null.
     */
    public static Context context;

    /**
     * Queues are offered to, not reset, so call clear first if each queue should end up holding
     * exactly SIZE instances.
     */
    public static void init(Context homeContext) {
        context = homeContext;
        // All sixteen kinds are built on the calling thread, so the cost of 5 × 16 = 80
        // constructions is paid here rather than at first use.
        for (int i = 0; i < SIZE; i++) {
            LabelCache.recordItemQueue.offer(new LabelItemRecord(context));
            LabelCache.labelQueue.offer(new Label(context));
            LabelCache.tempItemQueue.offer(new LabelItemTemp(context));
            LabelCache.tipsItemQueue.offer(new LabelItemTips(context));
            LabelCache.multiQueue.offer(new MultiTempLabel(context));
            LabelCache.bodyQueue.offer(new BodystatusLabel(context));
            LabelCache.foodQueue.offer(new FoodLabel(context));
            LabelCache.heightQueue.offer(new HeightLabel(context));
            LabelCache.pillQueue.offer(new PillLabel(context));
            LabelCache.sleepQueue.offer(new SleepLabel(context));
            LabelCache.pooQueue.offer(new PooLabel(context));
            LabelCache.notesQueue.offer(new NotesLabel(context));
            LabelCache.tempQueue.offer(new TempLabel(context));
            LabelCache.vacQueue.offer(new VacLabel(context));

            //成长
            LabelCache.growpItemQueue.offer(new LabelItemGrowp(context));
            LabelCache.multiGrowpQueue.offer(new MultiGrowpLabel(context));
        }

    }

    /**
     * With every queue empty, each later poll takes its empty branch, builds a new instance
     * directly and starts no refill thread, so the pool stays empty until init is called again.
     */
    public static void clear() {
        LabelCache.recordItemQueue.clear();
        LabelCache.tempItemQueue.clear();
        LabelCache.tipsItemQueue.clear();
        LabelCache.labelQueue.clear();
        LabelCache.multiQueue.clear();
        LabelCache.bodyQueue.clear();
        LabelCache.foodQueue.clear();
        LabelCache.heightQueue.clear();
        LabelCache.pillQueue.clear();
        LabelCache.pooQueue.clear();
        LabelCache.notesQueue.clear();
        LabelCache.sleepQueue.clear();
        LabelCache.tempQueue.clear();
        LabelCache.vacQueue.clear();

        LabelCache.growpItemQueue.clear();
        LabelCache.multiGrowpQueue.clear();
    }


    /**
     * Returns a pooled instance if one is available and otherwise a new one, never null. Taking
     * from a non-empty queue also schedules one replacement: with five queued, a poll drops the
     * size to four, and the refill thread restores it to five once its constructor finishes.
     */
    public static LabelItemRecord pollRecordItem() {
        LabelItemRecord item;
        // The empty branch starts no refill, so the pool never grows past what init put in;
        // repeated polls on an empty queue keep constructing directly.
        if (recordItemQueue.isEmpty()) {
            item = new LabelItemRecord(context);
        } else {
            // The replacement is built on the new thread, not the caller's, and its offer may land
            // after later polls; several quick polls each start their own thread, and each thread
            // adds exactly one instance back.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    recordItemQueue.offer(new LabelItemRecord(context));
                }
            }).start();
            // Another caller can drain the queue between the isEmpty check and this poll, in which
            // case poll returns null; that case and any exception from poll both fall back to a
            // fresh instance.
            try {
                item = recordItemQueue.poll();
                if (item == null)
                    item = new LabelItemRecord(context);
            } catch (Exception e) {
                item = new LabelItemRecord(context);
            }
        }
        return item;
    }

    /**
     * Same take-and-refill scheme as pollRecordItem, applied to tipsItemQueue; returns a pooled or
     * new instance, never null.
     */
    public static LabelItemTips pollTipItem() {
        LabelItemTips item;
        if (tipsItemQueue.isEmpty()) {
            item = new LabelItemTips(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    tipsItemQueue.offer(new LabelItemTips(context));
                }
            }).start();
            try {
                item = tipsItemQueue.poll();
                if (item == null)
                    item = new LabelItemTips(context);
            } catch (Exception e) {
                item = new LabelItemTips(context);
            }
        }
        return item;
    }

    /**
     * Same scheme over tempItemQueue, which is separate from tempQueue used by pollTempLabel.
     */
    public static LabelItemTemp pollTempItem() {
        LabelItemTemp item;
        if (tempItemQueue.isEmpty()) {
            item = new LabelItemTemp(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    tempItemQueue.offer(new LabelItemTemp(context));
                }
            }).start();
            try {
                item = tempItemQueue.poll();
                if (item == null)
                    item = new LabelItemTemp(context);
            } catch (Exception e) {
                item = new LabelItemTemp(context);
            }
        }
        return item;
    }

    /**
     * Same scheme over labelQueue; the refill thread offers one new Label only when a pooled one
     * was available.
     */
    public static Label pollLabel() {
        Label label;
        if (labelQueue.isEmpty()) {
            label = new Label(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    labelQueue.offer(new Label(context));
                }
            }).start();
            try {
                label = labelQueue.poll();
                if (label == null)
                    label = new Label(context);
            } catch (Exception e) {
                label = new Label(context);
            }
        }
        return label;
    }

    /**
     * Same scheme over multiQueue, separate from multiGrowpQueue used by pollMultiGrowpLabel.
     */
    public static MultiTempLabel pollMultiLabel() {
        MultiTempLabel label;
        if (multiQueue.isEmpty()) {
            label = new MultiTempLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    multiQueue.offer(new MultiTempLabel(context));
                }
            }).start();
            try {
                label = multiQueue.poll();
                if (label == null)
                    label = new MultiTempLabel(context);
            } catch (Exception e) {
                label = new MultiTempLabel(context);
            }
        }
        return label;
    }

    /**
     * Same scheme over bodyQueue; the empty branch builds directly without scheduling a refill.
     */
    public static BodystatusLabel pollBodyLabel() {
        BodystatusLabel label;
        if (bodyQueue.isEmpty()) {
            label = new BodystatusLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bodyQueue.offer(new BodystatusLabel(context));
                }
            }).start();
            try {
                label = bodyQueue.poll();
                if (label == null)
                    label = new BodystatusLabel(context);
            } catch (Exception e) {
                label = new BodystatusLabel(context);
            }
        }
        return label;
    }

    /**
     * Same scheme over foodQueue; a null poll result, from a race with another caller, falls back
     * to a new instance.
     */
    public static FoodLabel pollFoodLabel() {
        FoodLabel label;
        if (foodQueue.isEmpty()) {
            label = new FoodLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    foodQueue.offer(new FoodLabel(context));
                }
            }).start();
            try {
                label = foodQueue.poll();
                if (label == null)
                    label = new FoodLabel(context);
            } catch (Exception e) {
                label = new FoodLabel(context);
            }
        }
        return label;
    }

    /**
     * Same scheme over heightQueue; returns a pooled or new instance, never null.
     */
    public static HeightLabel pollHeightLabel() {
        HeightLabel label;
        if (heightQueue.isEmpty()) {
            label = new HeightLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    heightQueue.offer(new HeightLabel(context));
                }
            }).start();
            try {
                label = heightQueue.poll();
                if (label == null)
                    label = new HeightLabel(context);
            } catch (Exception e) {
                label = new HeightLabel(context);
            }
        }
        return label;
    }

    /**
     * Same scheme over pillQueue; each non-empty poll starts one refill thread.
     */
    public static PillLabel pollPillLabel() {
        PillLabel label;
        if (pillQueue.isEmpty()) {
            label = new PillLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    pillQueue.offer(new PillLabel(context));
                }
            }).start();
            try {
                label = pillQueue.poll();
                if (label == null)
                    label = new PillLabel(context);
            } catch (Exception e) {
                label = new PillLabel(context);
            }
        }
        return label;
    }

    /**
     * Same scheme over sleepQueue; returns a pooled or new instance, never null.
     */
    public static SleepLabel pollSleepLabel() {
        SleepLabel label;
        if (sleepQueue.isEmpty()) {
            label = new SleepLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sleepQueue.offer(new SleepLabel(context));
                }
            }).start();
            try {
                label = sleepQueue.poll();
                if (label == null)
                    label = new SleepLabel(context);
            } catch (Exception e) {
                label = new SleepLabel(context);
            }
        }
        return label;
    }

    /**
     * Same scheme over pooQueue; the empty branch builds directly without scheduling a refill.
     */
    public static PooLabel pollPooLabel() {
        PooLabel label;
        if (pooQueue.isEmpty()) {
            label = new PooLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    pooQueue.offer(new PooLabel(context));
                }
            }).start();
            try {
                label = pooQueue.poll();
                if (label == null)
                    label = new PooLabel(context);
            } catch (Exception e) {
                label = new PooLabel(context);
            }
        }
        return label;
    }


    /**
     * Same scheme over notesQueue; returns a pooled or new instance, never null.
     */
    public static NotesLabel pollNotesLabel() {
        NotesLabel label;
        if (notesQueue.isEmpty()) {
            label = new NotesLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    notesQueue.offer(new NotesLabel(context));
                }
            }).start();
            try {
                label = notesQueue.poll();
                if (label == null)
                    label = new NotesLabel(context);
            } catch (Exception e) {
                label = new NotesLabel(context);
            }
        }
        return label;
    }

    /**
     * Same scheme over tempQueue, separate from tempItemQueue used by pollTempItem.
     */
    public static TempLabel pollTempLabel() {
        TempLabel label;
        if (tempQueue.isEmpty()) {
            label = new TempLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    tempQueue.offer(new TempLabel(context));
                }
            }).start();
            try {
                label = tempQueue.poll();
                if (label == null)
                    label = new TempLabel(context);
            } catch (Exception e) {
                label = new TempLabel(context);
            }
        }
        return label;
    }

    /**
     * Same scheme over vacQueue; each non-empty poll starts one refill thread.
     */
    public static VacLabel pollVacLabel() {
        VacLabel label;
        if (vacQueue.isEmpty()) {
            label = new VacLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    vacQueue.offer(new VacLabel(context));
                }
            }).start();
            try {
                label = vacQueue.poll();
                if (label == null)
                    label = new VacLabel(context);
            } catch (Exception e) {
                label = new VacLabel(context);
            }
        }
        return label;
    }

    //成长
    public static LabelItemGrowp pollGrowpItem() {
        LabelItemGrowp item;
        // Same take-and-refill scheme as pollRecordItem, applied to growpItemQueue.
        if (growpItemQueue.isEmpty()) {
            item = new LabelItemGrowp(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    growpItemQueue.offer(new LabelItemGrowp(context));
                }
            }).start();
            try {
                item = growpItemQueue.poll();
                if (item == null)
                    item = new LabelItemGrowp(context);
            } catch (Exception e) {
                item = new LabelItemGrowp(context);
            }
        }
        return item;
    }

    /**
     * Same scheme over multiGrowpQueue; returns a pooled or new instance, never null.
     */
    public static MultiGrowpLabel pollMultiGrowpLabel() {
        MultiGrowpLabel label;
        if (multiGrowpQueue.isEmpty()) {
            label = new MultiGrowpLabel(context);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    multiGrowpQueue.offer(new MultiGrowpLabel(context));
                }
            }).start();
            try {
                label = multiGrowpQueue.poll();
                if (label == null)
                    label = new MultiGrowpLabel(context);
            } catch (Exception e) {
                label = new MultiGrowpLabel(context);
            }
        }
        return label;
    }

}
