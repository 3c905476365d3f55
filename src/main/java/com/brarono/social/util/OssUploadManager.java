/*
 * Uploads image bytes to an OSS bucket and converts between stored object keys and full image
 * URLs. Each upload method builds a byte array on a new thread and passes it straight to the
 * handler's handleMessage. That handler names the object, attaches an MD5, builds a fresh client
 * and starts an asynchronous put. Progress, success and failure reach the one shared
 * UploadCallback through the current activity's runOnUiThread. The instance, the activity and
 * uploadEndpoint are static, so getInstance and setCallback should run before any upload.
 */
package com.brarono.social.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.UUID;

public class OssUploadManager {

	private final String endpoint = "oss-cn-shanghai.aliyuncs.com";
	// 上传地址的设置, 为空时用 endpoint
	public static String uploadEndpoint;
	private final String accessKeyId = "YOUR_ACCESS_KEY_ID";
	private final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
	private final String bucketName = "social-img";

	private UploadCallback callback;

	private static OssUploadManager instance;

	private static Activity activity;

	public OssUploadManager() {

	}

	/**
	 * Replaces the static activity on every call, even when the instance already exists, so later
	 * uploads and pending callbacks use the most recently passed activity.
	 */
	public static OssUploadManager getInstance(Activity activity) {
		OssUploadManager.activity = activity;
		if (instance == null) {
			instance = new OssUploadManager();
		}
		return instance;
	}

	/**
	 * Only one callback is held, and it is read when each progress or result runnable runs, so
	 * setting a new one also redirects uploads already in flight.
	 */
	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}

	/**
	 * Builds a new client for each upload. A non-null uploadEndpoint overrides endpoint, and both
	 * timeouts are 60 * 1000 = 60000 ms.
	 */
	private OSSClient createClient() {
		OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId,
				accessKeySecret);
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(60 * 1000); // 连接超时
		conf.setSocketTimeout(60 * 1000); // socket超时
		conf.setMaxConcurrentRequest(5); // 最大并发请求数
		conf.setMaxErrorRetry(2); // 失败后最大重试次数

		OSSLog.enableLog();

		return new OSSClient(activity.getApplicationContext(), uploadEndpoint != null ? uploadEndpoint : endpoint, credentialProvider, conf);
	}

	public void uploadFromUri(Uri uri) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A null or empty result is not rejected here; the handler's else branch reports
				// it to the user.
				byte[] data = ImageUtils.getInstance().compressImageToBytes(activity, uri);
				Message message = new Message();
				message.obj = data;
				handler.handleMessage(message);
			}
		}).start();
	}

	public void uploadCompressedFromUri(Uri uri) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] uriBytes = ImageUtils.getInstance().compressImageToBytes(activity, uri);
				Bitmap uriBitmap = ImageUtils.getInstance().decodeBytes(uriBytes, null);
				// The compressed bytes are decoded, passed to scaleBitmap with 400 and 400, then
				// re-encoded as PNG before upload.
				Bitmap bitmap = ImageUtils.getInstance().scaleBitmap(uriBitmap, 400, 400);

				byte[] pngBytes = ImageUtils.getInstance().bitmapToPngBytes(bitmap);

				Message message = new Message();
				message.obj = pngBytes;
				handler.handleMessage(message);
			}
		}).start();
	}

	public void uploadBytes(byte[] bytes) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				message.obj = bytes;
				handler.handleMessage(message);
			}
		}).start();
	}

	/**
	 * A null input gives "" and anything starting with "http" is returned unchanged. For example,
	 * "product/a.jpg" with uploadEndpoint "E" becomes "E/social-img/product/a.jpg".
	 */
	public String toFullUrl(String siteUrl) {
		if (siteUrl == null) {
			siteUrl = "";
		} else if (!siteUrl.startsWith("http")) {
			siteUrl = imageHost() + siteUrl;
		}
		return siteUrl;
	}

	// 图片地址的前缀: 设置了 uploadEndpoint 时是那个存储里的 bucket
	private String imageHost() {
		return uploadEndpoint != null ? uploadEndpoint + "/" + bucketName + "/" : "http://" + bucketName + "." + endpoint.replace("oss", "img") + "/";
	}

	/**
	 * Reverses toFullUrl by removing every occurrence of the current image host, or else the fixed
	 * bucket-endpoint prefix. Input matching neither prefix is returned unchanged, and null gives
	 * "".
	 */
	public String toObjectKey(String fullUrl) {
		if (fullUrl == null) {
			fullUrl = "";
		} else {
			String iconHead = imageHost();
			if (fullUrl.contains(iconHead)) {
				fullUrl = fullUrl.replace(iconHead, "");
			} else if (fullUrl.contains("http://social-img.oss-cn-shanghai.aliyuncs.com/")) {
				// URLs pointing at the OSS endpoint itself
				fullUrl = fullUrl.replace("http://social-img.oss-cn-shanghai.aliyuncs.com/", "");
			}
		}
		return fullUrl;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// If the activity is finishing, nothing is uploaded and no callback fires.
			if (activity.isFinishing()) {
				return;
			}
			byte[] data = (byte[]) msg.obj;

			if (data != null && data.length != 0) {
				String uuid = UUID.randomUUID().toString();
				// Every object gets a random UUID under "product/" with a ".jpg" suffix, whatever
				// format the bytes are in.
				String key = "product/" + uuid + ".jpg";
				System.out.println("key:" + key);
				final PutObjectRequest put = new PutObjectRequest(bucketName, key, data);

				ObjectMetadata metadata = new ObjectMetadata();
				try {
					// The Base64 MD5 is sent as Content-MD5 so the server can check the body. If
					// it cannot be computed, the upload still proceeds without it.
					String md5 = BinaryUtil.calculateBase64Md5(data);

					metadata.setContentMD5(md5);
				} catch (Exception e) {
					e.printStackTrace();
				}
				put.setMetadata(metadata);
				put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

					@Override
					public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
						reportProgress(request, currentSize, totalSize);
					}

					// Progress arrives on the SDK's thread, so it is posted to the UI thread
					// before reaching the callback.
					public void reportProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (callback != null) {
									callback.setUploadProgress(currentSize, totalSize);
								}
							}
						});

					}
				});
				OSSClient client = createClient();
				client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest req, PutObjectResult result) {
						onUploadSuccess(req, result);
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientExcepion,
							ServiceException serviceException) {
						onUploadFailure(request, clientExcepion, serviceException);
					}

					public void onUploadSuccess(final PutObjectRequest req, PutObjectResult result) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (callback != null) {
									// Reports the generated object key rather than a URL, so
									// callers pass it through toFullUrl to display it.
									callback.uploadSuccess(req.getObjectKey());
								}
							}
						});
					}

					public void onUploadFailure(PutObjectRequest request, ClientException clientExcepion,
							ServiceException serviceException) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (callback != null) {
									callback.uploadFail();
								}
							}
						});

					}
				});
			} else {
				// For null or zero-length data no request is made: the loading dialog is dismissed
				// and a toast asks for a different image. The callback is not notified.
				LoadingDialogUtil.getInstance().dismissLoadingDialog();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CommonUtil.showShortToast(activity, "图片不存在或者异常,请替换后重新上传");
					}
				});
			}
		}
	};

	public interface UploadCallback {
		void setUploadProgress(long currentSize, long totalSize);

		void uploadSuccess(String key);

		void uploadFail();
	}
}
