/*
 * Builds the witch character as a skeletal object. The constructor first starts the Default
 * animation behind a neutralizing lead-in. It then looks up four named scene objects, wraps each
 * in a Bone with position and rotation ranges, and registers them in the skeleton under the same
 * names. Each frame, Default reads these bone fields and the static touch fields.
 */
package com.obmenix.livewallpaper;

import com.obmenix.livewallpaper.animations.Default;
import com.obmenix.livewallpaper.skeletalanimations.ASkeletAnimation;
import com.obmenix.livewallpaper.skeletalanimations.Bone;
import com.obmenix.livewallpaper.skeletalanimations.Skelet;
import com.obmenix.livewallpaper.skeletalanimations.SkeletalObject;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.objects.SceneObjects;

public class Witch extends SkeletalObject {

	/**
	 * Shared with Default, which compares the frame time against touchTime to pick the eye
	 * behaviour.
	 */
	public static long touchTime;
	public static float [] touchDirection;

	static {
		// Starting at -5000 keeps curTime minus touchTime above 1000 ms for any non-negative
		// clock. Default therefore takes its idle branch and never reads touchDirection until
		// touchTime is changed.
		touchTime=-5000;
	}

	public final ASkeletAnimation animationDefault = new Default();

	public Witch(OGEContext ctx) {
		super(ctx);

		// Passing true wraps Default in a 500 ms Neutralize, which hands over to Default when it
		// finishes.
		setCurrentAnimation(animationDefault,true);

		SceneObjects os=ctx.getObjects();
		Skelet skelet = getSkelet();

		SceneObject obj;
		float [] pos;
		obj=os.get("witch.head");
		pos=obj.getPosition();
		// Bone maps a value v to min+(max-min)*v, so y spans pos-1..pos+1 and 0.5 gives back the
		// loaded y. Rotation z spans -0.5..0.5, so 0.5 gives z=0.
		head=new Bone(obj,new float[]{pos[0],pos[1]-1,pos[2]} ,new float[]{pos[0],pos[1]+1,pos[2]},new float[]{0f,0f,-0.5f} ,new float[]{0f,0f,0.5f} );
		skelet.putBone("witch.head",head);

		obj=os.get("witch.hand.left");
		pos=obj.getPosition();
		float [] rot=obj.getRotation();
		// The rotation range is ±2 around the loaded z, so a value of 0.5 keeps the hand's
		// original angle.
		handLeft=new Bone(obj,new float[]{pos[0],pos[1]-1,pos[2]} ,new float[]{pos[0],pos[1]+1,pos[2]},new float[]{rot[0],rot[1],rot[2]-2f} ,new float[]{rot[0],rot[1],rot[2]+2f} );
		skelet.putBone("witch.hand.left",handLeft);

		obj=os.get("witch.hand.right");
		pos=obj.getPosition();
		rot=obj.getRotation();
		handRight=new Bone(obj,new float[]{pos[0],pos[1]-1,pos[2]} ,new float[]{pos[0],pos[1]+1,pos[2]},new float[]{rot[0],rot[1],rot[2]-2f} ,new float[]{rot[0],rot[1],rot[2]+2f} );
		skelet.putBone("witch.hand.right",handRight);

		obj=os.get("witch.eyes.dots");
		pos=obj.getPosition();
		// There is no rotation range, so rotate calls on this bone record a value but leave the
		// object's rotation unchanged.
		eyesDots=new Bone(obj,new float[]{pos[0]-15,pos[1]-10,pos[2]} ,new float[]{pos[0]+15,pos[1]+10,pos[2]} );
		skelet.putBone("witch.eyes.dots",eyesDots);
	}

	public Bone head;
	public Bone handLeft;
	public Bone handRight;
	public Bone eyesDots;

}
