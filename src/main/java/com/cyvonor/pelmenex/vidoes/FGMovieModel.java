/*
 * Plain data holders for an advertisement video and its images, filled by FGMovieDataManager.
 */
package com.cyvonor.pelmenex.vidoes;

import java.util.ArrayList;

public class FGMovieModel {
	
	/*type=1      窗口视频
	 *type=2      全屏视频
	 * */
	public int type;          // 视频的类型
	public String path;       // 视频路径
	public String app_id;     // 视频所服务游戏的ID号
	public String video_name; // 视频名字
	public ArrayList<FGMovieDataImageModel> imgs = new ArrayList<FGMovieDataImageModel>();// 图片列表
 	public String app_name;   // 视频所服务游戏的名称
 	public String pkg_name;   // 视频所服务游戏的包名
 	public boolean isWebVideo;//是否是来自网络的视频
 	/**
 	 * Image URLs as read from the JSON; left null for bundled videos and for entries without
 	 * images.
 	 */
 	public ArrayList<String> imgURLs;
 	public String url;
 	
 	public static class FGMovieDataImageModel{
 		public String app_id;
 		public String imgPath;
 		public String imgURL;
 		public boolean isWebImage;
 	}
}
