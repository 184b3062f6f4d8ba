/*
 * Fetches advertisement descriptions through FGSDK, downloads their videos and images into three
 * folders under the app's files directory, and keeps the lists of playable window videos (type 1)
 * and full-screen videos (type 2). getInstance creates the folders and starts requestVideoData,
 * which retries every 10 seconds until it gets data and then runs parseData on a new thread.
 * parseData sorts the entries by category and starts one download per video URL and per image URL.
 * Finished downloads are applied on the main thread, where a web video replaces the bundled ones
 * in its list and full-screen images are matched to videos whichever arrives first.
 * setWindowVideos and setFullScreenVideos fill an empty list from raw resources, and each model
 * they add can later be removed by the server switch in getSwitchOf.
 */
package com.cyvonor.pelmenex.vidoes;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvonor.pelmenex.FGSDK;
import com.cyvonor.pelmenex.constant.Constant;
import com.cyvonor.pelmenex.intf.OnFGSDKCallbackListenner;
import com.cyvonor.pelmenex.log.MsgLoger;
import com.cyvonor.pelmenex.utils.EncryptUtils;
import com.cyvonor.pelmenex.vidoes.FGMovieModel.FGMovieDataImageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton; every instance field is reached through getInstance.
 */
public class FGMovieDataManager {
	private static FGMovieDataManager sDataManager;
	/**
	 * Set only by init; until then the two setters that read raw resources return at once.
	 */
	private static Activity sActivity;
	private static Handler sHandler;
	
	/**
	 * Builds the main-looper Handler on first use; all 10-second retries and all main-thread posts
	 * in this class go through it.
	 */
	public static Handler getHandler(){
		if (sHandler == null){
			sHandler = new Handler(Looper.getMainLooper());
		}
		return sHandler;
	}
	
	private static String TAG = "FGMovieDataManager";
	
	/**
	 * These three folder paths stay null until getInstance fills them in.
	 */
	private String mWindowVideoDirName = null;
	private String mFullScreenVideoDirName = null;
	private String mFullScreenImgDirName = null;
	
	/**
	 * Raw server entries sorted by category in parseData; they are added to and never cleared.
	 */
	private ArrayList<JSONObject> mAllWindowVideoWebVideosData = new ArrayList<JSONObject>();
	private ArrayList<JSONObject> mAllFullScreenVideoWebVideosData = new ArrayList<JSONObject>();
	/**
	 * Every downloaded full-screen image, kept so that a video whose download finishes later can
	 * still pick up its images.
	 */
	private ArrayList<FGMovieModel.FGMovieDataImageModel> mAllImageModels = new ArrayList<FGMovieModel.FGMovieDataImageModel>();
	
	
	/**
	 * The getters hand out these same list objects, so callers see later additions and removals.
	 */
	private ArrayList<FGMovieModel> mAllAvailableWindowVideos = new ArrayList<FGMovieModel>();
	private ArrayList<FGMovieModel> mAllAvailableFullScreenVideos = new ArrayList<FGMovieModel>();
	
	public ArrayList<FGMovieModel> getAllAvailableWindowVideos() {
		return mAllAvailableWindowVideos;
	}
	
	public ArrayList<FGMovieModel> getAllAvailableFullScreenVideos() {
		return mAllAvailableFullScreenVideos;
	}
	
	/**
	 * Synchronized so that only one instance, one set of folders and one data request are made.
	 * Requires FGSDK's context to be set before the first call.
	 */
	public synchronized static FGMovieDataManager getInstance(){
		if (sDataManager == null) {
			sDataManager = new FGMovieDataManager();
			// mkdir makes a single folder level, which is enough here because the files directory
			// is its parent.
			sDataManager.mWindowVideoDirName = FGSDK.getInstances().getContext().getFilesDir() + "/window_video";
			File file_windowVideo = new File(sDataManager.mWindowVideoDirName);
			if (!file_windowVideo.exists()){
				file_windowVideo.mkdir();
			}
			sDataManager.mFullScreenVideoDirName = FGSDK.getInstances().getContext().getFilesDir() + "/fullscreen_video";
			File file_fullScreenVideo = new File(sDataManager.mFullScreenVideoDirName);
			if (!file_fullScreenVideo.exists()){
				file_fullScreenVideo.mkdir();
			}
			sDataManager.mFullScreenImgDirName = FGSDK.getInstances().getContext().getFilesDir() + "/fullscreen_image";
			File file_img = new File(sDataManager.mFullScreenImgDirName);
			if (!file_img.exists()){
				file_img.mkdir();
			}
			// sDataManager is assigned before this call, so the getInstance call inside its
			// callback returns this instance instead of starting another request.
			requestVideoData();
		}
		return sDataManager;
	}
	
	public void init(Activity activity){
		sActivity = activity;
	}
	
	private static void requestVideoData(){
		FGSDK.getInstances().requestAdvertisements(new OnFGSDKCallbackListenner(){
			@Override
			public void onResult(final JSONObject mydata) {
				// A null result is retried after 10 seconds on the main handler, repeating until
				// data arrives.
				if (mydata == null){
					getHandler().postDelayed(new Runnable(){

						@Override
						public void run() {
							requestVideoData();
						}
						
					}, 10000);
				}else{
					// Parsing and the downloads it starts run off the callback thread.
					new Thread(new Runnable(){

						@Override
						public void run() {
							getInstance().parseData(mydata);
						}
						
					}).start();
				}
			}
		});
	}
	
	/**
	 * Expects top-level keys that are app ids, each mapping to an object with "videos" (raw
	 * resource names), "to_name" and "app". It does nothing if the window list already holds any
	 * model, including a downloaded web video.
	 */
	public static void setWindowVideos(JSONObject mydata){
		if (sActivity == null){
			return;
		}
		if (getInstance().mAllAvailableWindowVideos.size() > 0){
			return;
		}
		Resources r = sActivity.getResources();
		String packageName = sActivity.getPackageName();
		try {
			Iterator<?> it = mydata.keys();
			while(it.hasNext()){
				String key = it.next().toString();
				if (key.equals(Constant.APPID)){
					continue;
				}
				// getJSONObject throws when a value is not an object, which ends the loop at the
				// catch; models added before that stay in the list.
				JSONObject json = mydata.getJSONObject(key);
				if (json.has("videos")){
                	JSONArray array_videos = json.optJSONArray("videos");
                	if (array_videos == null || array_videos.length() <= 0){
                		continue;
                	}
                	String app_name = json.optString("to_name");
                	String pkg_name = json.optString("app");
                	// Entries missing either name are skipped whole, even when they have videos.
                	if (TextUtils.isEmpty(app_name) || TextUtils.isEmpty(pkg_name)){
                		continue;
                	}
                	for (int i=0;i < array_videos.length();i++){
                		String video_name = array_videos.optString(i);
                		FGMovieModel model = new FGMovieModel();
                		model.type = 1;
                		model.video_name = video_name;
                		model.app_id = key;
                		model.path = "android.resource://" + packageName + "/" + r.getIdentifier(video_name, "raw", packageName);
                		model.app_name = app_name;
                		model.pkg_name = pkg_name;
                		model.isWebVideo = false;
                		getInstance().mAllAvailableWindowVideos.add(model);
                		// Each bundled model asks for its server switch, which may remove it again
                		// later.
                		getInstance().getSwitchOf(model);
                	}
                }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same shape as setWindowVideos, but "to_name" is not required and no app_name is set. Every
	 * video of an entry gets its own copies of that entry's "imgs" image models, and imgURLs stays
	 * null.
	 */
	public static void setFullScreenVideos(JSONObject mydata){
		if (sActivity == null){
			return;
		}
		if (getInstance().mAllAvailableFullScreenVideos.size() > 0){
			return;
		}
		Resources r = sActivity.getResources();
		String packageName = sActivity.getPackageName();
		
		try {
			Iterator<?> it = mydata.keys();
			while(it.hasNext()){
				String key = it.next().toString();
				if (key.equals(Constant.APPID)){
					continue;
				}
				JSONObject json = mydata.getJSONObject(key);
				if (json.has("videos")){
                	JSONArray array_videos = json.optJSONArray("videos");
                	if (array_videos == null || array_videos.length() <= 0){
                		continue;
                	}
                	String pkg_name = json.optString("app");
                	if (TextUtils.isEmpty(pkg_name)){
                		continue;
                	}
                	for (int i=0;i < array_videos.length();i++){

                		// Unlike the window version, getString throws for a non-string element and
                		// so ends the whole loop.
                		String video_name = array_videos.getString(i);
                		FGMovieModel model = new FGMovieModel();
                		model.type = 2;
                		model.video_name = video_name;
                		model.app_id = key;
                		model.path = "android.resource://" + packageName + "/" + r.getIdentifier(video_name, "raw", packageName);
                		model.pkg_name = pkg_name;
                		model.isWebVideo = false;
                		model.imgs = new ArrayList<FGMovieModel.FGMovieDataImageModel>();
                		JSONArray array_imgs = json.optJSONArray("imgs");
                    	if (array_imgs != null && array_imgs.length() > 0){
                    		for (int n=0; n < array_imgs.length(); n++){
                    			String img_name = array_imgs.optString(n);
                        		FGMovieModel.FGMovieDataImageModel img_model = new FGMovieModel.FGMovieDataImageModel();
                        		img_model.isWebImage = false;
                        		img_model.app_id = key;
                        		img_model.imgPath = "android.resource://" + packageName + "/" + r.getIdentifier(img_name, "raw", packageName);
                        		model.imgs.add(img_model);
                        	}
                    	}
                    	getInstance().mAllAvailableFullScreenVideos.add(model);
                    	getInstance().getSwitchOf(model);
                	}
                }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Needs a "msg" array; if it is missing, getJSONArray throws and nothing is parsed.
	 */
	private void parseData(JSONObject mydata){
		try {
			JSONArray array = mydata.getJSONArray("msg");
			MsgLoger.e(TAG, "请求到所有广告" + mydata);
			if (array != null && array.length() > 0){
				for (int i=0; i < array.length(); i++){
					JSONObject json = array.getJSONObject(i);
					String category = json.optString("category");
					// Only the full-screen and small-window category strings are kept; any other
					// category is only logged.
					if (category != null && category.equals("全屏广告")){
						MsgLoger.e(TAG, "请求到全屏广告" + json);
						mAllFullScreenVideoWebVideosData.add(json);
					}else if (category != null && category.equals("小窗口广告")){
						MsgLoger.e(TAG, "请求到小窗口广告" + json);
						mAllWindowVideoWebVideosData.add(json);
					}else{
						MsgLoger.e(TAG, "请求到未知广告类型" + json);
					}
				}
				
				// 解析所有小窗口视频
				if (mAllWindowVideoWebVideosData.size() > 0){
					for (JSONObject json:mAllWindowVideoWebVideosData){
						JSONObject json_adv_info = json.optJSONObject("adv_info");
						if (json_adv_info == null){
							continue;
						}
						JSONArray array_videos = json_adv_info.optJSONArray("video");
						if (array_videos == null || array_videos.length() == 0){
							continue;
						}
						// Fields are mapped as adv_name to video_name, to_name to app_id,
						// show_name to app_name and url to pkg_name.
						String video_name = json.optString("adv_name");
                    	String app_id = json.optString("to_name");
                    	String app_name = json.optString("show_name");
                    	String pkg_name = json.optString("url");
						
                    	// Each non-empty URL becomes its own model and its own download, and all
                    	// of them share the entry's names.
                    	for (int i=0;i < array_videos.length();i++){
                    		
                    		// 视频信息
                    		String url = array_videos.optString(i);
                    		if (TextUtils.isEmpty(url)){
                    			continue;
                    		}
                    		
                    		FGMovieModel model = new FGMovieModel();
                    		model.type = 1;
                    		model.video_name = video_name;
                    		model.app_id = app_id;
                    		model.app_name = app_name;
                    		model.isWebVideo = true;
                    		model.url = url;
                    		model.pkg_name = pkg_name;
                    		
                    		startDownLoadVideoWithModel(model);
                    	}
					}
				}
				// 解析所有全屏视频
				if (mAllFullScreenVideoWebVideosData.size() > 0){
					for (JSONObject json:mAllFullScreenVideoWebVideosData){
						JSONObject json_adv_info = json.optJSONObject("adv_info");
						if (json_adv_info == null){
							continue;
						}
						JSONArray array_videos = json_adv_info.optJSONArray("video");
						if (array_videos == null || array_videos.length() == 0){
							continue;
						}
						JSONArray array_imgs = json_adv_info.optJSONArray("img");
						String video_name = json.optString("adv_name");
                    	String app_id = json.optString("to_name");
                    	String app_name = json.optString("show_name");
                    	String pkg_name = json.optString("url");
                    	
                    	// The image URLs are collected before the video loop, so every video model
                    	// of this entry knows which images belong to it.
                    	ArrayList<String> img_list = new ArrayList<String>();
						if (array_imgs != null && array_imgs.length() > 0){
							for (int n=0;n < array_imgs.length();n++){
								String img = array_imgs.optString(n);
                        		if (img != null){
                        			img_list.add(img);
                        		}
                        	}
						}
						
						
                    	for (int i=0;i < array_videos.length();i++){
                    		// 视频信息
                    		String url = array_videos.optString(i);
                    		if (TextUtils.isEmpty(url)){
                    			continue;
                    		}
                    		
                    		FGMovieModel model = new FGMovieModel();
                    		model.type = 2;
                    		model.video_name = video_name;
                    		model.app_id = app_id;
                    		model.app_name = app_name;
                    		model.isWebVideo = true;
                    		model.url = url;
                    		// A fresh copy for each model; with no images, imgURLs stays null and
                    		// no image will ever match this model.
                    		if (img_list.size() > 0){
                    			model.imgURLs = new ArrayList<String>(img_list);
                    		}
                    		
                    		model.pkg_name = pkg_name;
                    		// Starts empty; images are attached when the video or the image
                    		// download finishes.
                    		model.imgs = new ArrayList<FGMovieModel.FGMovieDataImageModel>();
                    		startDownLoadVideoWithModel(model);
                    	}
                    	
                    	//处理图片列表
						if (array_imgs != null && array_imgs.length() > 0){
							for (int n=0;n < array_imgs.length();n++){
								String img = array_imgs.optString(n);
                        		if (img == null || TextUtils.isEmpty(img)){
                        			continue;
                        		}
                        		FGMovieModel.FGMovieDataImageModel img_model = new FGMovieModel.FGMovieDataImageModel();
                        		img_model.isWebImage = true;
                        		img_model.app_id = app_id;
                        		img_model.imgURL = img;
                        		startDownLoadImageWithModel(img_model);
                        	}
						}
                    	
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The file name is the MD5 of the normalized URL plus its extension, so the same URL always
	 * maps to the same file and downloadFile can reuse a finished copy.
	 */
	private void startDownLoadVideoWithModel(final FGMovieModel model){
		final String dir_name;
		if (model.type == 1){
			dir_name = mWindowVideoDirName;
		}else{
			dir_name = mFullScreenVideoDirName;
		}
		final String urlString = addPrefixHttps(model.url);
		final String md5String = EncryptUtils.md5(urlString);
		// A path without an extension gives no suffix, not one cut from the host name.
		final int index_extra = urlString.lastIndexOf(".") > urlString.lastIndexOf("/") ? urlString.lastIndexOf(".") : urlString.length();
		
		final String filePath = dir_name + "/" + md5String + urlString.substring(index_extra);
		String tmp_filePath = dir_name + "/tmp_" + "_ff" + md5String + urlString.substring(index_extra);
		downloadFile(urlString, tmp_filePath, filePath, new FGFileDownloadListener(){

			@Override
			public void onFail() {
				MsgLoger.d(TAG, "文件下载失败！！" + urlString);
				getHandler().postDelayed(new Runnable(){

					@Override
					public void run() {
						startDownLoadVideoWithModel(model);
					}
					
				}, 10000);
			}

			@Override
			public void onSuccess() {
				// onSuccess can arrive on the download thread, so the lists are only changed on
				// the main thread. path is set only here, so a web model enters a list only once
				// its file exists.
				Runnable task= new Runnable(){

					@Override
					public void run() {
						model.path = filePath;
						if (model.type == 1){
							// The first web window video clears the bundled ones; later web videos
							// are simply added.
							removeLocalVideos(mAllAvailableWindowVideos);
							mAllAvailableWindowVideos.add(model);
						}else{
							fullScreenVideoHasBeenDownloaded(model);
						}
					}
					
				};
				doTaskOnMainThread(task);
			}
			
		});
	}
	
	/**
	 * Same naming and retry scheme as the video download, using the full-screen image folder.
	 */
	private void startDownLoadImageWithModel(final FGMovieDataImageModel imgModel){
		final String dir_name = mFullScreenImgDirName;
		final String urlString = addPrefixHttps(imgModel.imgURL);
		final String md5String = EncryptUtils.md5(urlString);
		// A path without an extension gives no suffix, not one cut from the host name.
		final int index_extra = urlString.lastIndexOf(".") > urlString.lastIndexOf("/") ? urlString.lastIndexOf(".") : urlString.length();
		
		final String filePath = dir_name + "/" + md5String + urlString.substring(index_extra);
		String tmp_filePath = dir_name + "/tmp_" + "_ff" + md5String + urlString.substring(index_extra);
		downloadFile(urlString, tmp_filePath, filePath, new FGFileDownloadListener(){

			@Override
			public void onFail() {
				MsgLoger.d(TAG, "文件下载失败！！" + urlString);
				getHandler().postDelayed(new Runnable(){

					@Override
					public void run() {
						startDownLoadImageWithModel(imgModel);
					}
					
				}, 10000);
			}

			@Override
			public void onSuccess() {
				Runnable task= new Runnable(){

					@Override
					public void run() {
						// Set before matching, so the videos only ever receive images that have a
						// local path.
						imgModel.imgPath = filePath;
						fullScreenImageHasBeenDownloaded(imgModel);
					}
					
				};
				doTaskOnMainThread(task);
			}
			
		});
	}
	
	/**
	 * Handles an image that finished before its video. It attaches every stored image with the
	 * same app_id whose URL is in this video's imgURLs.
	 */
	private void fullScreenVideoHasBeenDownloaded(FGMovieModel model){
		
		// 优先设置已经缓存好的图片
		if (model.imgURLs != null && model.imgURLs.size() > 0){
			for (FGMovieDataImageModel img_model:mAllImageModels){
				if (img_model.app_id.equals(model.app_id) && imageHasBeenContainedInModel(model, img_model)){
					// contains compares by object identity, because FGMovieDataImageModel does not
					// override equals; this stops the same image object from being added twice.
					if (!model.imgs.contains(img_model)){
						model.imgs.add(img_model);
					}
				}
			}
		}
			
		removeLocalVideos(mAllAvailableFullScreenVideos);
		mAllAvailableFullScreenVideos.add(model);
	}
	
	/**
	 * Handles the reverse order, an image finishing after its video, by attaching it to every
	 * listed full-screen video that claims it. Each image is recorded in mAllImageModels whether
	 * or not it matched.
	 */
	private void fullScreenImageHasBeenDownloaded(FGMovieDataImageModel model){
		if (mAllAvailableFullScreenVideos.size() > 0){
			for (FGMovieModel video_model:mAllAvailableFullScreenVideos){
				// Full-screen web videos leave imgURLs null when their entry had no images, and
				// bundled videos have none at all.
				if (model.app_id.equals(video_model.app_id) && imageHasBeenContainedInModel(video_model, model)){
					if (!video_model.imgs.contains(model)){
						video_model.imgs.add(model);
					}
				}
			}
		}
		mAllImageModels.add(model);
	}
	
	/**
	 * Both sides hold the URL strings as read from the JSON, before the https prefix is added, so
	 * plain equals finds the match.
	 */
	private boolean imageHasBeenContainedInModel(FGMovieModel movieModel, FGMovieDataImageModel imgModel){
		if (movieModel.imgURLs == null){
			return false;
		}
		for (int i=0;i < movieModel.imgURLs.size();i++){
			if (movieModel.imgURLs.get(i).equals(imgModel.imgURL)){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * The matches are collected first and removed afterwards, because removing from the list while
	 * iterating over it would throw ConcurrentModificationException.
	 */
	private void removeLocalVideos(ArrayList<FGMovieModel> videoList){
		ArrayList<FGMovieModel> localVideos = new ArrayList<FGMovieModel>();
		for (FGMovieModel model:videoList){
			if (!model.isWebVideo){
				localVideos.add(model);
			}
		}
		if (localVideos.size() > 0){
			videoList.removeAll(localVideos);
		}
	}
	
	/**
	 * Downloads the URL into the temporary file, copies that into the final file and then reports
	 * success. Success is reported on the caller's thread when a cached file is used, otherwise on
	 * a worker thread; failures can come from either.
	 */
	private void downloadFile(final String sourceURL, final String tmp_filePath, final String filePath, final FGFileDownloadListener listener){
		// 文件存在
		File file = new File(filePath);
		// A final file longer than 1000 bytes counts as finished and is reused. For example, an
		// 800-byte leftover is deleted and downloaded again.
		if (file.exists() && file.length() > 1000){
			listener.onSuccess();
			return;
		}
		if (file.exists()){
			file.delete();
		}
		
		// 临时文件是否存在
		final File tmp_file = new File(tmp_filePath);
		if (tmp_file.exists()){
			tmp_file.delete();
		}
			
		
		// 创建文件
		try {
			// Both files are created empty before the download starts; if either cannot be
			// created, both are removed and the failure is reported at once.
			file.createNewFile();
			tmp_file.createNewFile();
		} catch (IOException e) {
			file.delete();
			tmp_file.delete();
			MsgLoger.d(TAG, e.getMessage());
			listener.onFail();
			return;
		}
		
		
		// 开启线程下载
		new Thread(new Runnable(){

			@Override
			public void run() {
				try {
					URL url = new URL(sourceURL);
					InputStream inputStream = url.openConnection().getInputStream();
					byte[] buffer = new byte[1024];
					int count;
					// The download goes to the temporary file first, so the final path gets
					// content only after the whole stream has arrived.
					OutputStream output = new FileOutputStream(tmp_file);
					while((count = inputStream.read(buffer)) != -1){
						output.write(buffer, 0, count);
					}
					output.close();
					inputStream.close();
					
					InputStream in_tmp = new FileInputStream(tmp_filePath);
					OutputStream out_file = new FileOutputStream(filePath);
					byte[] buf = new byte[1444];
					while((count = in_tmp.read(buf)) != -1){
						out_file.write(buf, 0, count);
					}
					in_tmp.close();
					out_file.close();
					listener.onSuccess();
				}catch (Exception e) {
					file.delete();
					tmp_file.delete();
					MsgLoger.d(TAG, e.getMessage());
					listener.onFail();
				}
			}
			
		}).start();
	}
	
	/**
	 * The two outcomes of downloadFile; neither one says which thread it is called on.
	 */
	private interface FGFileDownloadListener{
		public void onSuccess();
		public void onFail();
	}
	
	private void doTaskOnMainThread(Runnable runnable){
		if (runnable == null){
			return;
		}
		
		// Runs the task directly when already on the main thread; otherwise it is posted and runs
		// later.
		if (Looper.getMainLooper() == Looper.myLooper()){
			runnable.run();
		}else{
			getHandler().post(runnable);
		}
	}
	
	private String addPrefixHttps(String url){
		if (url.startsWith("https://") || url.startsWith("http://")){
			return url;
		}else if (url.startsWith("//")){
			return "https:" + url;
		}
		return "https://" + url;
	}
	
	/**
	 * Called only for the bundled models from the two setters. It asks the server for the switch
	 * of video_name and retries every 10 seconds while the answer is null.
	 */
	private void getSwitchOf(final FGMovieModel model){
		FGSDK.getInstances().requestAdvertisementsSwitch(model.video_name, new OnFGSDKCallbackListenner(){

			@Override
			public void onResult(JSONObject arg) {
				if (arg == null){
					getHandler().postDelayed(new Runnable(){

						@Override
						public void run() {
							getSwitchOf(model);
						}
						
					}, 10000);
				}else{
					Object switchValue = arg.opt("msg");
                    if (switchValue != null){
                    	// String.valueOf makes both the number 0 and the string "0" turn the model
                    	// off; any other value keeps it.
                    	if ("0".equals(String.valueOf(switchValue))){
                    		doTaskOnMainThread(new Runnable(){

								@Override
								public void run() {
									// remove uses object identity, since FGMovieModel does not
									// override equals, so it removes only this exact model.
									if (model.type == 1){
										mAllAvailableWindowVideos.remove(model);
									}else{
										mAllAvailableFullScreenVideos.remove(model);
									}
								}
								
							});
                    	}
                    }
				}
			}
			
		});
	}
}
