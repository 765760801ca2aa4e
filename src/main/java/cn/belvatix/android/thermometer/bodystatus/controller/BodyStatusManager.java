/*
 * Stores body-status records (such as growth, period and pregnancy entries) per family member
 * through a DAO, and syncs them with a REST server. Local writes clear the upload flag. The upload
 * methods then read pending records, convert them with the storage helper using the timezone saved
 * at registration, and mark a record uploaded only if its stored detail still matches what was
 * sent. syncDataWithServer fetches the server's set, merges pending local records into it on an io
 * thread, replaces the whole table and reports back on the main thread. The singleton starts
 * without a DAO, so init must run before any method that touches storage.
 */
package cn.belvatix.android.thermometer.bodystatus.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.belvatix.android.thermometer.ble.model.Growp;
import cn.belvatix.android.thermometer.bodystatus.RefreshCode;
import cn.belvatix.android.thermometer.bodystatus.UploadBodySuc;
import cn.belvatix.android.thermometer.bodystatus.UploadBodystatusEvent;
import cn.belvatix.android.thermometer.bodystatus.network.BodystatusRestServerImpl;
import cn.belvatix.android.thermometer.bodystatus.network.IBodystatusRestServer;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModelDao;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusStorage;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.be.model.AppFlag;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class BodyStatusManager {
	/**
	 * Used both as the SharedPreferences file name and as the key inside it for the registration
	 * timezone; readers get the default value when nothing was saved.
	 */
	private static final String REGISTER_TIME_ZONE = "BodyStatusManager_REGISTER_TIME_ZONE";
	/**
	 * Created eagerly; bodyStatusModelDao stays null until init is called.
	 */
	private static BodyStatusManager ourInstance = new BodyStatusManager();

	public static  BodyStatusManager getInstance() {
		return ourInstance;
	}
	private BodyStatusModelDao bodyStatusModelDao;
	/**
	 * Lets only one uploadBodyStatus chain run at a time: it is set before the request and cleared
	 * in both callbacks.
	 */
	private boolean isUploadingBodyStatus;
	private final IBodystatusRestServer bodystatusRestServer =
			new BodystatusRestServerImpl();
	private final BodyStatusStorage storage = new BodyStatusStorage();
	private BodyStatusManager() {
	}

	public void init(BodyStatusModelDao bodyStatusModelDao) {
		this.bodyStatusModelDao = bodyStatusModelDao;
	}

	/**
	 * True while no DAO has been supplied, that is, before init or after init(null).
	 */
	public boolean isGC() {
		return bodyStatusModelDao == null;
	}

	public void setUserRegisterTimezone(Context context, String timezone) {
		SharedPreferences sp = context.getSharedPreferences(REGISTER_TIME_ZONE,
			Context.MODE_PRIVATE);
		sp.edit().putString(REGISTER_TIME_ZONE, timezone).apply();
	}

	/**
	 * 更新状态
	 */
	public BodyStatusModel updateBodyStatus(int familyMemberId, int userId, Date date,
											StatusType type, String detail, boolean isHealthModule) {
		long timeInMills = date.getTime();
		// With isHealthModule the time is reduced to the start of its day, so each member keeps
		// one record per type per day. Otherwise the exact time is kept, and different times on
		// one day give separate records.
		timeInMills = isHealthModule ? TimeUtil.getDateBeginTimeInMillis(timeInMills)
			: timeInMills;
		int timestamp = TimeUtil.getTimestamp(timeInMills);
		BodyStatusModel bodyStatusModel = null;
		// Records at or below this cutoff are only logged: nothing is stored and null is returned.
		if (timestamp <= 1420041600) {
			Logger.i("小于2015年1月1日的数据：" + timestamp + ", " + type + ", "
					+ detail);
		} else {
			// An existing record keyed by timestamp, type and member keeps its id, user, create
			// time and timezone; only its detail is replaced.
			bodyStatusModel =  bodyStatusModelDao.get(timestamp, type.getValue(),
					familyMemberId);
			if (bodyStatusModel == null) {
				bodyStatusModel = new BodyStatusModel();
				bodyStatusModel.setType(type.getValue());
				bodyStatusModel.setTimestamp(timestamp);
				bodyStatusModel.setFamilyMemberId(familyMemberId);
				bodyStatusModel.setUserId(userId);
				int createTime =
						TimeUtil.getTimestamp(System.currentTimeMillis());
				bodyStatusModel.setCreateTime(createTime);
				bodyStatusModel.setTimeZone(TimeUtil.getDefaultTimeZoneValue());
			}
			// Clearing the flag makes the record pending, so getNeedUpload and getAllNeedUpload
			// pick it up.
			bodyStatusModel.setUpload(false);
			bodyStatusModel.setDetail(detail);
			// A model with a positive id is already stored and is updated; any other model is
			// inserted.
			if (bodyStatusModel.getModelId() > 0) {
				bodyStatusModelDao.update(bodyStatusModel);
			} else {
				bodyStatusModelDao.insert(bodyStatusModel);
			}
		}
		return bodyStatusModel;
	}

	public BodyStatusModel getLastBodystatus(int familyMemberId,
											 int bodyStatusType) {

		// The bound is the start of tomorrow, so records from any time today are included. For
		// example, a call late in the evening still uses tomorrow at day start.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, 1);

		long time = calendar.getTimeInMillis();
		time = TimeUtil.getDateBeginTimeInMillis(time);
		int timestamp = TimeUtil.getTimestamp(time);
		// A member id of zero or below drops the member filter and uses the timestamp-only query.
		if (familyMemberId > 0) {
			return bodyStatusModelDao
					.getLastBodyStatus(familyMemberId, bodyStatusType, timestamp);
		} else {
			return bodyStatusModelDao.getLastBodyStatus(timestamp);
		}
	}

	public BodyStatusModel analyzeGrowpFromDevice(int userId, int familyMemberId,
												  AppFlag appFlag, Growp growp) {
		int timestamp = growp.getMeasureTimestamp();
		BodyStatusModel model;
		// count looks only at the timestamp, whatever the type or member. If no growth record
		// exists for this member at that time, the code falls through and inserts a new one.
		if (bodyStatusModelDao.count(timestamp) > 0) {
			Logger.i("ble " + timestamp + " already exist");
			model = bodyStatusModelDao.get(timestamp,
					StatusType.GROWTH.getValue(), familyMemberId);
			if (model != null) {
				// A measurement comes as a height half and a weight half: each keeps the other.
				Growth stored = GsonUtil.getGson().fromJson(model.getDetail(), Growth.class);
				Growth growth = GsonUtil.getGson().fromJson(growp.getDetail(), Growth.class);
				if (growth.getHeight() <= 0) {
					growth.setHeight(stored.getHeight());
					growth.setLengthUnit(stored.getLengthUnit());
				}
				if (growth.getWeight() <= 0) {
					growth.setWeight(stored.getWeight());
					growth.setWeightUnit(stored.getWeightUnit());
				}
				// The merged detail is written back with the upload flag cleared, so the combined
				// pair is sent again.
				model.setDetail(GsonUtil.getGson().toJson(growth));
				model.setAppFlag(appFlag.getValue());
				model.setUpload(false);
				bodyStatusModelDao.update(model);
				return model;
			}
		}
		model = new BodyStatusModel();
		model.setUserId(userId);
		model.setFamilyMemberId(familyMemberId);
		model.setTimestamp(timestamp);
		model.setTimeZone(TimeUtil.getDefaultTimeZoneValue());

		model.setDetail(growp.getDetail());
		model.setType(StatusType.GROWTH.getValue());
		model.setManualInput(false);
		// 如果设备的创建时间与时间戳相同或者大于时间戳，
		// 则使用设备的创建时间为创建时间
		if (model.getTimestamp() <= growp.getCreateTime()) {
			model.setCreateTime(growp.getCreateTime());
		} else {
			model.setCreateTime(
					TimeUtil.getTimestamp(System.currentTimeMillis()));
		}
		model.setAppFlag(appFlag.getValue());
		bodyStatusModelDao.insert(model);
		return model;
	}

	/**
	 * 清除状态标记后更新状态
	 */
	public void updateBodyStatusAfterUpload(int familyMemberId,
											int timestamp, int createTime,
											int userId, StatusType type, String detail, boolean upload) {
		// The timestamp is used as given, with no day snapping and no cutoff. createTime applies
		// only when a new record is built.
		BodyStatusModel bodyStatusModel = bodyStatusModelDao.get(timestamp,
				type.getValue(), familyMemberId);
		if (bodyStatusModel == null) {
			bodyStatusModel = new BodyStatusModel();
			bodyStatusModel.setType(type.getValue());
			bodyStatusModel.setTimestamp(timestamp);
			bodyStatusModel.setFamilyMemberId(familyMemberId);
			bodyStatusModel.setCreateTime(createTime);
			bodyStatusModel.setTimeZone(TimeUtil.getDefaultTimeZoneValue());
		}
		bodyStatusModel.clearFlag();
		bodyStatusModel.setManualInput(true);
		// The caller chooses the flag, so passing true stores the record as already synced, for
		// example after the server accepted it.
		bodyStatusModel.setUpload(upload);
		bodyStatusModel.setDetail(detail);
		bodyStatusModel.setUserId(userId);
		if (bodyStatusModel.getModelId() > 0) {
			bodyStatusModelDao.update(bodyStatusModel);
		} else {
			bodyStatusModelDao.insert(bodyStatusModel);
		}
	}

	/**
	 * 添加或者更新状态, 有则更新，无则添加
	 *
	 * @param model
	 */
	public void updateBodyStatus(BodyStatusModel model) {
		// The model is written as the caller built it; its upload flag is not touched.
		if (model.getModelId() > 0) {
			bodyStatusModelDao.update(model);
		} else {
			bodyStatusModelDao.insert(model);
		}
	}

	/**
	 * 更新状态列表
	 *
	 * @param list
	 */
	public void updateBodyStatusList(List<BodyStatusModel> list) {
		// There is no insert branch: the whole list goes to the DAO's update in one call.
		bodyStatusModelDao.update(list.toArray(new BodyStatusModel[list.size()]));
	}

	/**
	 * 指定该天的状态
	 */
	public List<BodyStatusModel> getAllBodyStatus(int familyId, Date date) {
		// The date is reduced to its day start, the same key updateBodyStatus uses when
		// isHealthModule is true.
		int timestamp = TimeUtil.getTimestamp(TimeUtil
				.getDateBeginTimeInMillis(date.getTime()));
		return bodyStatusModelDao.getAll(timestamp, familyId);
	}

	/**
	 * 立即上传
	 */
	public void uploadBodyStatusDirect(Context context, int familyId,
									   BodyStatus bodyStatus, ICallback<Void> callback) {
		// 校准到注册时候的时区
		storage.calibrateToRegister(bodyStatus, context.getSharedPreferences
				(REGISTER_TIME_ZONE, Context.MODE_PRIVATE)
				.getString(REGISTER_TIME_ZONE, ""));
		// The request sends the bodyStatus object after calibration. No local record is marked
		// uploaded here, so callers handle their own bookkeeping.
		bodystatusRestServer.uploadBodyStatus(context, familyId, bodyStatus,
				callback);
	}

	/**
	 * 立即上传
	 */
	public void uploadBodyStatusList(Context context, int familyId,
									 List<BodyStatus> bodyStatusList, ICallback<Void> callback) {
		// The list is sent as given, with no timezone calibration and no local flag changes,
		// unlike uploadBodyStatusBatch.
		bodystatusRestServer.uploadBodyStatusList(context, familyId,
				bodyStatusList, callback);
	}

	/**
	 * 批量上传本地的状态到服务器
	 */
	public void uploadBodyStatusBatch(final Context context, int familyId,
			final ICallback<Void> callback) {
		List<BodyStatus> bodyStatusList = new ArrayList<>();
		// When nothing is pending, the request still goes out with an empty list.
		final List<BodyStatusModel> bodyStatusModelList = getAllNeedUpload();
		if (bodyStatusModelList != null && bodyStatusModelList.size() > 0) {
			for (BodyStatusModel bodyStatusModel : bodyStatusModelList) {
				// Each pending model is converted with the registration timezone saved by
				// setUserRegisterTimezone.
				BodyStatus bodyStatus = storage.createServerBodyStatus(
						bodyStatusModel, context.getSharedPreferences
								(REGISTER_TIME_ZONE, Context.MODE_PRIVATE)
								.getString(REGISTER_TIME_ZONE, ""));
				if (bodyStatus != null && bodyStatus.getType() == StatusType
						.PERIOD) {
					Logger.i("upload bodystatus batch period : " + bodyStatus);
				}
				bodyStatusList.add(bodyStatus);
			}
		}
		bodystatusRestServer.uploadBodyStatusList(context, familyId,
				bodyStatusList, new ICallback<Void>() {
					@Override
					public void onResponse(Void t, Response response) {
						if (response.isSuccessful()) {
							// The model instances read before the request are marked uploaded
							// and written back, but a record changed while it was sent stays
							// pending, so its new values are sent next.
							if (bodyStatusModelList != null && bodyStatusModelList
									.size() > 0) {
								for (BodyStatusModel bodyStatusModel :
										bodyStatusModelList) {
									BodyStatusModel stored = bodyStatusModelDao.getFromId(bodyStatusModel.getModelId());
									if (stored != null && TextUtils.equals(stored.getDetail(), bodyStatusModel.getDetail())) {
										bodyStatusModel.setUpload(true);
										bodyStatusModelDao.update(bodyStatusModel);
									}
								}
							}
							// The finish event is posted only on success, but the caller's
							// callback gets every response, successful or not.
							LollypopEventBus.post(new LollypopEvent<>(RefreshCode
									.UPLOAD_BODY_STATUS_FINISH));

						}
						if (callback != null) {
							callback.onResponse(t, response);
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
						if (callback != null) {
							callback.onFailure(throwable);
						}
					}
				});
	}

	/**
	 * 上传本地的状态到服务器, 先获取再上传，再标记已经上传，然后递归调用
	 */
	public void uploadBodyStatus(final Context context) {
		// When an upload is already running or nothing is pending, the method returns without
		// posting any event.
		if (!isUploadingBodyStatus) {
			final BodyStatusModel bodyStatusModel = bodyStatusModelDao
					.getNeedUpload();
			if (bodyStatusModel != null) {
				isUploadingBodyStatus = true;
				BodyStatus bodyStatus = storage.createServerBodyStatus(
						bodyStatusModel, context.getSharedPreferences
								(REGISTER_TIME_ZONE, Context.MODE_PRIVATE)
								.getString(REGISTER_TIME_ZONE, ""));
				if (bodyStatus != null && bodyStatus.getType() == StatusType
						.PERIOD) {
					Logger.i("upload bodystatus period : " + bodyStatus);
				}
				// Listeners learn the record's type before the request is sent.
				LollypopEventBus.post(new LollypopEvent<>(new UploadBodystatusEvent
						(bodyStatus.getType().getValue())));
				bodystatusRestServer.uploadBodyStatus(context,
						bodyStatusModel.getFamilyMemberId(), bodyStatus,
						new ICallback<Void>() {

							@Override
							public void onResponse(Void t, Response response) {
								isUploadingBodyStatus = false;
								if (response.isSuccessful()) {
									// A record changed while it was sent (a Growp's second half)
									// stays pending, so its new values are sent next.
									BodyStatusModel stored = bodyStatusModelDao.getFromId(bodyStatusModel.getModelId());
									if (stored != null && TextUtils.equals(stored.getDetail(), bodyStatusModel.getDetail())) {
										bodyStatusModel.setUpload(true);
										bodyStatusModelDao.update(bodyStatusModel);
									}
									// After a success the next pending record is read. A record
									// changed during the send is still pending and is sent again.
									// The chain goes on one record at a time until none are left,
									// then posts UploadBodySuc with the last record's member and
									// the finish event.
									BodyStatusModel newBodyStatusModel =
											bodyStatusModelDao.getNeedUpload();
									if (newBodyStatusModel == null) {
										LollypopEventBus.post(new LollypopEvent<>(
												new UploadBodySuc(bodyStatusModel.getFamilyMemberId
														())));
										sendUploadFinishEvent();
									} else {
										uploadBodyStatus(context);
									}
								} else {
									// A non-successful response ends the chain; the remaining
									// records stay pending for a later call.
									sendUploadFinishEvent();
								}
							}

							@Override
							public void onFailure(Throwable throwable) {
								isUploadingBodyStatus = false;
								sendUploadFinishEvent();
							}
						});
			}
		}
	}

	private void sendUploadFinishEvent() {
		LollypopEventBus.post(new LollypopEvent<>(RefreshCode
				.UPLOAD_BODY_STATUS_FINISH));
	}

	/**
	 * Every given model is converted with the registration timezone and sent along with
	 * oldFamilyId; local records are not changed here.
	 */
	public void changeFamilyId(Context context, int oldFamilyId,
			List<BodyStatusModel> bodyStatusModelList,
			ICallback<Void> callback) {
		List<BodyStatus> bodyStatusList = new ArrayList<>();
		for (BodyStatusModel bodyStatusModel : bodyStatusModelList) {
			BodyStatus bodyStatus = storage.createServerBodyStatus(
					bodyStatusModel, context.getSharedPreferences
							(REGISTER_TIME_ZONE, Context.MODE_PRIVATE)
							.getString(REGISTER_TIME_ZONE, ""));
			bodyStatusList.add(bodyStatus);
		}
		bodystatusRestServer.changeFamilyId(context, oldFamilyId,
				bodyStatusList, callback);
	}

	public BodyStatusModel getBodyStatus(int familyId, Date date,
										 StatusType type) {
		// Only records stored under the day-start key for that date are found.
		int timestamp = TimeUtil
				.getTimestamp(TimeUtil.getDateBeginTimeInMillis(date.getTime()));
		return bodyStatusModelDao.get(timestamp, type.getValue(), familyId);
	}

	/**
	 * 从服务端同步数据
	 */
	public void syncDataWithServer(Context context, final Callback cb) {
	    // The query end is 500 days after now. interval is the span from the fixed lower bound up
	    // to that end.
	    int currentTimeStamp = TimeUtil.getTimestamp(TimeUtil.addDays(System
				.currentTimeMillis(), 500).getTimeInMillis());
		int interval = currentTimeStamp - 915120000;
		bodystatusRestServer.getAllBodyStatusReport(context, currentTimeStamp,
				interval, new ICallback<List<BodyStatus>>() {

			@Override
			public void onResponse(List<BodyStatus> t, Response response) {
				if (response.isSuccessful()) {
					// A successful list goes to the merge; a non-successful response or a failure
					// reports false with null.
					BodyStatusManager.this.saveFromServer(t, cb);
				} else {
					if (cb != null)
					cb.doCallback(false, null);
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				if (cb != null)
				cb.doCallback(false, null);
			}
		});
	}

	//和服务器数据同步存库比较耗时，子线程完成
	private void saveFromServer(final List<BodyStatus> body, final Callback cb) {
		// The list is emitted once, the merge and DAO writes run on the io scheduler, and the
		// callback runs on the main thread. An exception thrown during the merge reaches onError
		// and reports false.
		Observable.create(new ObservableOnSubscribe<List<BodyStatus>>() {
			@Override
			public void subscribe(ObservableEmitter<List<BodyStatus>> e) throws
					Exception {
				e.onNext(body);
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.map(new Function<List<BodyStatus>, List<BodyStatusModel>>() {
					@Override
					public List<BodyStatusModel> apply(List<BodyStatus> body)
							throws Exception {
						return saveFromServer(body);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<BodyStatusModel>>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(List<BodyStatusModel>
							listBodyStatusModels) {
						if (cb != null) {
							cb.doCallback(true, listBodyStatusModels);
						}
					}

					@Override
					public void onError(Throwable e) {
						Logger.i("saveFromServer error ===== " + e.getMessage
								());
						if (cb != null) {
							cb.doCallback(false, null);
						}
					}

					@Override
					public void onComplete() {
					}
				});
	}

	public List<BodyStatusModel> getAllNeedUpload() {
		return bodyStatusModelDao.getAllNeedUpload();
	}

	/**
	 * 查询一段日期内的指定type的数据
	 */
	public List<BodyStatusModel> getAll(int type, int start, int end,
			int memberId) {
		return bodyStatusModelDao.getAll(type, start, end, memberId);
	}
	
	/**
	 * 查询一段日期内所有类型的数据
	 *
	 * @param start
	 *            开始日期
	 * @param end
	 *            结束日期
	 * @param memberId
	 *            家庭成员ID
	 */
	public List<BodyStatusModel> getAll(int start, int end, int memberId) {
		return bodyStatusModelDao.getAll(start, end, memberId);
	}

	/**
	 * 查询该用户的所有数据
	 *
	 * @param memberId
	 *            家庭成员ID
	 */
	public List<BodyStatusModel> getAll(int memberId) {
		return bodyStatusModelDao.getAll(memberId);
	}

	public List<BodyStatusModel> getAllByUserId(int userId) {
		return bodyStatusModelDao.getAllByUserId(userId);
	}

	public List<BodyStatusModel> getAllByFamilyId(int familyId) {
		return bodyStatusModelDao.getAllByFamilyId(familyId);
	}

	public List<BodyStatusModel> getAllByType(int type, int memberId) {
		return bodyStatusModelDao.getAllByType(type, memberId);
	}

	public List<BodyStatusModel> getAllByType(int type, int memberId,
			int starDate, boolean desc) {
		// desc selects the descending DAO query; otherwise the ascending one is used.
		return desc ? bodyStatusModelDao.getAllByType(type, memberId, starDate)
				: bodyStatusModelDao.getAllByTypeAsc(type, memberId,
						starDate);
	}

	/**
	 * 更新标记，将指定日期之后的所有的数据去掉该标记
	 */
	public void resetByType(int type, int memberId, int starDate) {
		bodyStatusModelDao.resetByType(type, memberId, starDate);
	}

	public void clearPregnantEnd(int memberId, int start) {
		// The pregnant type is fixed here, so callers pass only the member and start.
		bodyStatusModelDao.clearPregnantEnd(StatusType.PREGNANT.getValue(),
				memberId, start);
	}

	public void clearPregnantStart(int memberId, int starDate) {
		bodyStatusModelDao.clearPregnantStart(StatusType.PREGNANT.getValue(),
				memberId, starDate);
	}

	public void resetByType(int type, int memberId, int starDate, int endDate) {
		bodyStatusModelDao.resetByType(type, memberId, starDate,
				endDate);
	}

	public BodyStatusModel getByType(int type) {
		return bodyStatusModelDao.getByType(type);
	}

	public BodyStatusModel getLastingTrue(int tpye, int memberId) {
		return bodyStatusModelDao.getLastingTrue(tpye, memberId);
	}

	public BodyStatusModel getInProgressTrue(int tpye, int memberId) {
		return bodyStatusModelDao.getInProgressTrue(tpye, memberId);
	}

	public <T> T getBodyStatusDetail(Class<T> clz, int familyMemberId,
			StatusType statusType) {
		return getBodyStatusDetail(clz, familyMemberId,
				System.currentTimeMillis(), statusType);
	}

	/**
	 * Never null on the normal path. A missing record or empty detail yields a fresh no-argument
	 * instance of clz, and null is returned only if that construction throws.
	 */
	public <T> T getBodyStatusDetail(Class<T> clz, int familyMemberId,
			long time, StatusType statusType) {
		T result = null;
		BodyStatusModel bodyStatusModel = getBodyStatus(familyMemberId,
				new Date(time),
				statusType);
		if (bodyStatusModel != null
				&& !TextUtils.isEmpty(bodyStatusModel.getDetail())) {
			result = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(),
					clz);
		} else {
			try {
				result = clz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public <T> T getBodyStatusDetailCanNull(Class<T> clz, int familyMemberId, StatusType statusType) {
		return getBodyStatusDetailCanNull(clz, familyMemberId, System.currentTimeMillis(), statusType);
	}


	public <T> T getBodyStatusDetailCanNull(Class<T> clz, int familyMemberId, long time, StatusType
			statusType) {
		// Returns null when no record exists; an empty detail goes to Gson, which returns null for
		// empty input.
		BodyStatusModel bodyStatusModel = getBodyStatus(familyMemberId, new Date(time), statusType);
		return bodyStatusModel == null ? null : GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), clz);
	}

	/**
	 * Returns null when no record exists or when the detail is not a valid JSON array; the parse
	 * error is swallowed.
	 */
	public <T> List<T> getBodyStatusDetailList(Class<T> clz, int familyMemberId, long time, StatusType statusType) {
		List<T> result = null;
		BodyStatusModel bodyStatusModel = getBodyStatus(familyMemberId, new Date(time), statusType);
		if (bodyStatusModel != null) {
			try {
				result = GsonUtil.fromJsonArray(bodyStatusModel.getDetail(), clz);
			} catch (JsonSyntaxException e) {
			}
		}
		return result;
	}

	public List<BodyStatusModel> getAllMedicationInfoWithCustomTag() {
		return bodyStatusModelDao.getAllMedicationInfoWithCustomTag();
	}

	/**
	 * 获取bodyStatusModel中的最大时间戳
	 */
	public int getMaxBodyStatusTimestamp(int memberId) {
		return bodyStatusModelDao.getMaxBodyStatusTimestamp(memberId);
	}

	/**
	 * 获取bodyStatusModel中的最小时间戳
	 */
	public int getMinBodyStatusTimestamp(int memberId) {
		return bodyStatusModelDao.getMinBodyStatusTimestamp(memberId);
	}

    public void deleteByFamilyId(int familyId) {
        bodyStatusModelDao.deleteByFamilyId(familyId);
    }


	/**
	 * 获取该userId按当前时区查询到的数据
	 * 做时区校准
	 */
	public void handleTimezone(int userId) {
		Logger.i("handleTimezone bodystatus data start");
		// Records for this user that the DAO returns for the current default timezone are
		// calibrated one by one, then written back in a single update.
		List<BodyStatusModel> bodyStatusModels = bodyStatusModelDao
				.getAllByTimezone(TimeUtil.getDefaultTimeZoneValue(), userId);
		if (bodyStatusModels != null && bodyStatusModels.size() > 0) {
			for (BodyStatusModel bodyStatusModel : bodyStatusModels) {
				storage.calibrateToLocale(bodyStatusModel);
			}
			bodyStatusModelDao.update(
					bodyStatusModels.toArray(new BodyStatusModel[bodyStatusModels.size()]));
			Logger.i("handleTimezone bodystatus data size : " + bodyStatusModels.size());
		}
		Logger.i("handleTimezone bodystatus data end");
	}

	/**
	 * 从服务端获取数据，进行与本地数据的合并
	 */
	private List<BodyStatusModel> saveFromServer(List<BodyStatus>
			bodyStatusList) {
		// Server records are converted first, so local pending records can be matched against
		// them.
		List<BodyStatusModel> serverBodyStatusList = new ArrayList<>();
		for (BodyStatus bs : bodyStatusList) {
			BodyStatusModel bodyStatus = storage.fromServer(bs);
			serverBodyStatusList.add(bodyStatus);
		}
		// Local pending records are matched by type, timestamp and member.
		List<BodyStatusModel> localBodyStatusList = getAllNeedUpload();
		for (BodyStatusModel bodyStatus : localBodyStatusList) {
			boolean hasFindCounterpart = false;
			for (BodyStatusModel serverBodyStatus :
					serverBodyStatusList) {
				// A local pending record replaces the server's detail for the same member, type
				// and timestamp. It is kept unmarked so it is sent again.
				if (serverBodyStatus.getType() == bodyStatus
						.getType() && Objects.equals(serverBodyStatus
						.getTimestamp(), bodyStatus
						.getTimestamp()) && Objects.equals(serverBodyStatus
						.getFamilyMemberId(), bodyStatus.getFamilyMemberId())) {
					serverBodyStatus.setDetail(bodyStatus
							.getDetail());
					serverBodyStatus.setUpload(false);
					hasFindCounterpart = true;
					break;
				}
			}
            // An unmatched pending record is copied in, so the deleteAll below does not lose it.
            if (!hasFindCounterpart) {
                serverBodyStatusList.add(storage.generateModelCopy(bodyStatus));
            }
		}
		// 进行删除全表数据
		bodyStatusModelDao.deleteAll();
		Logger.i("saveFromServer handleTimezone bodystatus data from server " +
				"start");

		// 校准到本地时区
		for (BodyStatusModel bs : serverBodyStatusList) {
			storage.calibrateToLocale(bs);
		}

		// Local records that are neither pending nor in the server response are gone after
		// deleteAll. For example, three server records plus one unmatched pending record insert
		// four rows, and that same list is returned to the callback.
		bodyStatusModelDao.insert(
				serverBodyStatusList.toArray(new BodyStatusModel[serverBodyStatusList.size()]));
		Logger.i("saveFromServer handleTimezone bodystatus data from server" +
				" size : " + serverBodyStatusList.size() + " end");
		return serverBodyStatusList;
	}

}
