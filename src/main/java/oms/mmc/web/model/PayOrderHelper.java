/*
 * Restores paid online orders from the payment service into the local user database, and turns
 * stored user rows back into service content for payment. restoreOrdersFromPay queries the orders
 * for this device and user and keeps only "online" orders that carry service content. It parses
 * that content as JSON and inserts a row through jsonToContentValues for each order id not already
 * stored. toServiceContent builds the reverse JSON from a UserModel, so its keys must stay in step
 * with what jsonToContentValues reads. RestoreTask runs the restore on a background thread and
 * hands the outcome to a Callback.
 */
package oms.mmc.web.model;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import oms.mmc.fileutil.Logger;
import oms.mmc.util.AppConfig;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.OrderController;
import oms.mmc.pay.PayConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderHelper {

	/**
	 * Only orders whose type equals this value are restored; every other order is skipped.
	 */
	public final static String ONLINE_TYPE = "online";

	/**
	 * Runs synchronously on the calling thread and drops the success flag; use restoreAsync to
	 * learn the outcome.
	 */
	public static void restoreOrders(Context context, String uid) {
		restoreOrdersFromPay(context, uid);
	}

	/**
	 * 从支付那边恢复数据
	 */
	private static boolean restoreOrdersFromPay(Context context, String uid) {

		// The query is keyed by device id, user id and app key. A null result is the only path
		// that returns false; a successful query returns true even if no row is inserted.
		OrderController.OrderResult result = OrderController.getInstance(context).queryOrders(null, null, PayConfig.Device.getDeviceId(context), uid, AppConfig.getAppKey(context));
		if (result == null) {
			return false;
		}

		List<OrderController.Order> orders = result.getOrders();
		for (OrderController.Order order : orders) {
			if (!order.getType().equals(ONLINE_TYPE)) {
				// 不是在线算命的订单，不需要恢复
				continue;
			}

			MMCPayController.ServiceContent scs = order.getServiceContent();

			if (null == scs) {
				continue;
			}

			if (Logger.DEBUG) {
				String log = "需要恢复的SC内容 : " + scs.getContent();
			}
			try {

				// Content that is not valid JSON, or that lacks order_id, throws a JSONException.
				// The catch below swallows it, so that order is skipped and the loop goes on.
				JSONObject jo = new JSONObject(scs.getContent());

				String orderId = jo.getString("order_id");
				// 看看本地有没有
				UserDbHelper dao = UserDbHelper.getInstance(context);
				// An order id that is already stored is never overwritten, so repeated restores
				// neither duplicate rows nor replace local data.
				if (dao.isOrderExists(orderId)) {
					continue;
				}
				dao.insert(jsonToContentValues(jo));

			} catch (JSONException e) {
			}
		}

		return true;
	}

	/**
	 * 取到ServiceContent的内容
	 */
	public static MMCPayController.ServiceContent getServiceContent(Context context, String orderId) {
		// Returns null when no local row has this order id.
		UserModel u = UserDbHelper.getInstance(context).getUserModel(orderId);
		if (u == null) {
			return null;
		}

		return toServiceContent(u);
	}

	/**
	 * Any exception is swallowed, so a partly filled JSON is still wrapped and returned. A type
	 * other than 0 to 3 gets only the email, order_id and pay_point keys.
	 */
	public static MMCPayController.ServiceContent toServiceContent(UserModel u) {
		JSONObject json = new JSONObject();
		try {
			int type = u.getType();
			String name = u.getUsername();
			String familyName = u.getFamilyName();
			long birthday = u.getBirthday();
			int gender = u.getGender();
			String email = u.getEmail();
			String orderId = u.getOrderId();
			String cesuanName = u.getCesuanName();
			String maleName = u.getMaleName();
			long maleBir = u.getMaleBirthday();
			String femaleName = u.getFemaleName();
			long femaleBir = u.getFemaleBirthday();
			int isUnHour = u.getIsUnHour();
			int maleIsUnHour = u.getMaleIsUnHour();
			int femaleIsUnHour = u.getFemaleIsUnHour();
			String cesuanType = u.getCesuanType();


			json.put("userType", type);

			// Types 0 and 2 write the same gender, birthday and isWeiZhi keys and differ only in
			// username versus familyName.
			if (u.getType() == 0) {
				if (!TextUtils.isEmpty(name)) {
					json.put("username", name);
				}
				json.put("gender", gender);
				json.put("birthday", birthday);
				// Any nonzero flag becomes true; for example, isUnHour 2 gives true.
				json.put("isWeiZhi", isUnHour == 0 ? false : true);
			} else if (u.getType() == 1) {
				json.put("man_name", maleName);
				json.put("woman_name", femaleName);
				json.put("man_bir", maleBir);
				json.put("woman_bir", femaleBir);
				json.put("maleIsWeiZhi", maleIsUnHour == 0 ? false : true);
				json.put("femaleIsWeiZhi", femaleIsUnHour == 0 ? false : true);
			} else if (u.getType() == 2) {
				if (!TextUtils.isEmpty(familyName)) {
					json.put("familyName", familyName);
				}
				json.put("gender", gender);
				json.put("birthday", birthday);
				json.put("isWeiZhi", isUnHour == 0 ? false : true);
			} else if (u.getType() == 3) {
				if (!TextUtils.isEmpty(cesuanType)) {
					json.put("cesuanType", cesuanType);
				}
			}

			if (!TextUtils.isEmpty(email)) {
				json.put("email", email);
			}
			json.put("order_id", orderId);
			json.put("pay_point", cesuanName);

		} catch (Exception e) {
		}

		return new MMCPayController.ServiceContent(1, json.toString());

	}

	/**
	 * 将服务器上的json转换成contentValues
	 */
	public static ContentValues jsonToContentValues(JSONObject jo) {
		// Any JSONException in the current-format path falls through to the legacy path. values is
		// not cleared first, so keys already put stay in the result.
		ContentValues values = new ContentValues();
		try {

			int type = jo.getInt("userType");
			values.put("userType", type);
			switch (type) {
				case 0:
					String name = jo.optString("username");
					int gender = jo.getInt("gender");
					long birthday = jo.getLong("birthday");
					boolean isWeiZhi = jo.optBoolean("isWeiZhi");
					if (!TextUtils.isEmpty(name)) {
						values.put("name", name);
					}
					// A birthday of 0 or less is left out rather than stored.
					if (birthday > 0) {
						values.put("birthday", birthday);
					}
					values.put("gender", gender);
					values.put("isUnHour", isWeiZhi ? 1 : 0);
					break;
				case 1:
					String maleName = jo.getString("man_name");
					long maleBir = jo.getLong("man_bir");
					boolean maleisWeiZhi = jo.optBoolean("maleIsWeiZhi");
					String femaleName = jo.getString("woman_name");
					long femaleBir = jo.getLong("woman_bir");
					boolean femaleisWeiZhi = jo.optBoolean("femaleIsWeiZhi");
					values.put("maleName", maleName);
					values.put("maleBirthday", maleBir);
					values.put("femaleName", femaleName);
					values.put("femaleBirthday", femaleBir);
					values.put("maleIsUnHour", maleisWeiZhi ? 1 : 0);
					values.put("femaleIsUnHour", femaleisWeiZhi ? 1 : 0);
					break;
				case 2:
					String familyName = jo.optString("familyName");
					int familyGender = jo.getInt("gender");
					long familyBirthday = jo.getLong("birthday");
					boolean familyWeiZhi = jo.optBoolean("isWeiZhi");
					if (!TextUtils.isEmpty(familyName)) {
						values.put("familyName", familyName);
					}
					if (familyBirthday > 0) {
						values.put("birthday", familyBirthday);
					}
					values.put("gender", familyGender);
					values.put("isUnHour", familyWeiZhi ? 1 : 0);
					break;
				case 3:
					String cesuanType = jo.optString("cesuanType");
					if (!TextUtils.isEmpty(cesuanType)) {
						values.put("cesuanType", cesuanType);
					}
					break;
				default:
					break;
			}

			String email = jo.optString("email");
			// order_id and pay_point are required and email is optional. A missing required key
			// throws and sends a current-format record into the legacy branch.
			String orderId = jo.getString("order_id");
			String cesuanName = jo.getString("pay_point");
			if (!TextUtils.isEmpty(email)) {
				values.put("email", email);
			}
			values.put("orderId", orderId);
			values.put("cesuanName", cesuanName);
		} catch (JSONException e1) {
			//旧数据格式的处理，旧数据没有userType字段，生日以毫秒保存
			try {
				// Legacy records carry "type" instead of "userType". Type 6 maps to userType 1 and
				// every other value maps to 0. Birthdays arrive in milliseconds and are divided by
				// 1000; for example, 1500000000000 becomes 1500000000. Errors here are swallowed,
				// so the values may lack orderId.
				int type = jo.getInt("type");
				String orderId = jo.getString("order_id");
				String cesuanName = jo.optString("pay_point");

				if (type == 6) {
					values.put("userType", 1);
					String maleName = jo.getString("man_name");
					long maleBir = jo.getLong("man_bir");
					boolean maleisWeiZhi = jo.optBoolean("maleIsWeiZhi");
					String femaleName = jo.getString("woman_name");
					long femaleBir = jo.getLong("woman_bir");
					boolean femaleisWeiZhi = jo.optBoolean("femaleIsWeiZhi");
					values.put("maleName", maleName);
					// Unlike the single-person branch, a non-positive couple birthday is stored as
					// 0 instead of being omitted.
					values.put("maleBirthday", maleBir > 0 ? maleBir/1000 : 0);
					values.put("femaleName", femaleName);
					values.put("femaleBirthday", femaleBir > 0 ? femaleBir/1000 : 0);
					values.put("maleIsUnHour", maleisWeiZhi ? 1 : 0);
					values.put("femaleIsUnHour", femaleisWeiZhi ? 1 : 0);
				} else {
					values.put("userType", 0);
					String name = jo.getString("username");
					int gender = jo.getInt("gender");
					long birthday = jo.getLong("birthday");
					boolean isWeiZhi = jo.optBoolean("isWeiZhi");
					if (!TextUtils.isEmpty(name)) {
						values.put("name", name);
					}
					if (birthday > 0) {
						values.put("birthday", birthday/1000);
					}
					values.put("gender", gender);
					values.put("isUnHour", isWeiZhi ? 1 : 0);
				}

				values.put("orderId", orderId);
				values.put("cesuanName", cesuanName);
			} catch (JSONException e) {
			}
		}
		return values;
	}

	public interface Callback {
		/**
		 * 是否成功
		 */
		void onResult(boolean isSuccess);
	}

	/**
	 * Returns at once. The callback fires later on the main thread from onPostExecute.
	 */
	public static void restoreAsync(Context context, String uid, Callback callback) {
		new RestoreTask(context, uid, callback).execute();
	}

	public static class RestoreTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Held weakly so a pending task does not keep the Context alive.
		 */
		private WeakReference<Context> contextRef;
		private Callback callback;
		private String userId;

		public RestoreTask(Context context, String uid, Callback callback) {
			contextRef = new WeakReference<Context>(context);
			this.userId = uid;
			this.callback = callback;
		}

		@Override
		protected Boolean doInBackground(Void... voids) {
			// Returns false without querying when the Context has already been collected.
			return contextRef.get() != null && PayOrderHelper.restoreOrdersFromPay(contextRef.get(), userId);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// If the Context is gone by now, the callback is skipped and the caller gets no
			// notification.
			if (callback != null && contextRef.get() != null) {
				callback.onResult(result);
			}
		}
	}
}
