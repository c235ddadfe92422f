/*
 * Maps a video file name to a bundled raw resource id through two parallel arrays, and turns that
 * id into an android.resource Uri for playback. setContext must be called before getUri, which
 * reads the package name from the context.
 */
package com.garmetro.ybjkone.image;

import android.content.Context;
import android.net.Uri;

import com.garmetro.ybjkone.R;

public class Mp4Resource {
	Context context=null;
	/**
	 * Must stay in the same order as mp4Names, because index i pairs a name with its id.
	 */
	int[] resources ={
			R.raw.dh1,
			R.raw.dh2,
			R.raw.dh3_3_1_3,
			R.raw.dh3_3_1_7,
			R.raw.dh3_3_1_8,
			R.raw.dh3_3_2_16,
			R.raw.dh3_3_2_4,
			R.raw.dh3_4_1_11,
			R.raw.dh3_4_1_13,
			R.raw.dh3_4_1_14,
			R.raw.dh3_4_1_4,
			R.raw.dh3_4_1_8,
			R.raw.dh3_4_1_9,
			R.raw.dh3_4_2_11,
			R.raw.dh3,
			R.raw.dh4_1_2_5,
			R.raw.dh4_1_2_8,
			R.raw.dh4_2_2_2,
			R.raw.dh4,
			R.raw.dh5,
			R.raw.dh6,
			R.raw.dh7,
			R.raw.dh8,
	};
	String[] mp4Names ={
			"dh1",
			"dh2",
			"dh3_3_1_3",
			"dh3_3_1_7",
			"dh3_3_1_8",
			"dh3_3_2_16",
			"dh3_3_2_4",
			"dh3_4_1_11",
			"dh3_4_1_13",
			"dh3_4_1_14",
			"dh3_4_1_4",
			"dh3_4_1_8",
			"dh3_4_1_9",
			"dh3_4_2_11",
			"dh3",
			"dh4_1_2_5",
			"dh4_1_2_8",
			"dh4_2_2_2",
			"dh4",
			"dh5",
			"dh6",
			"dh7",
			"dh8",
	};

	public void setContext(Context c){
		context =c;
	}
	/*
	 * return Mp4 resource id
	 * eg:dh3.1.mp4
	 * */
	public int getMp4Resource(String mp4file){
		int resId=0;
		String name =mp4file.replace(".flv", "").replace(".mp4", "");
		name =(name.startsWith("dh") ? name :("dh"+name)).replace(".", "_");
		for(int i=0;i<mp4Names.length;i++){
			if(mp4Names[i].equals(name)){
				resId=resources[i];
				break;
			}
		}
		return resId;
	}


    public Uri getUri(String mp4file) {
        Uri uri = null;
        int resource = getMp4Resource(mp4file);
        // An id of 0 means no match, so getUri then returns null.
        if(resource > 0){
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resource);
        }
        return uri;
    }
}
