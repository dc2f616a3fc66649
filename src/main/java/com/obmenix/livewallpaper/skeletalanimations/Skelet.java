/*
 * Maps names to bones. Because it is a Hashtable, putting a duplicate name replaces the earlier
 * bone, and getBone returns null for an unknown name.
 */
package com.obmenix.livewallpaper.skeletalanimations;

import java.util.Hashtable;

public class Skelet {

	protected Hashtable<String, Bone> bones;

	public Skelet(){
		bones=new Hashtable<String, Bone>();
	}

	public Hashtable<String, Bone> getBones() {
		return bones;
	}

	public void setBones(Hashtable<String, Bone> bones) {
		this.bones = bones;
	}

	public Bone getBone(String objectName){
		return getBones().get(objectName);
	}

	public Bone putBone(String objectName, Bone bone){
		getBones().put(objectName, bone);
		return bone;
	}
}
