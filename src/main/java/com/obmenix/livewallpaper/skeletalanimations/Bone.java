/*
 * Drives one scene object by normalized 0..1 fractions: each call maps a fraction linearly into a
 * per-component min..max range, writes the result into the object's position or rotation array,
 * and records the fraction so animations such as Neutralize can ease it back toward the std
 * values.
 */
package com.obmenix.livewallpaper.skeletalanimations;

import com.amaxsoftware.oge.objects.SceneObject;

public class Bone {

	/**
	 * Leaves both rotation ranges null, so rotate only records fractions for a bone built this
	 * way.
	 */
	public Bone(SceneObject object, float[] positionMin, float[] positionMax) {
		super();
		setObject(object);
		setPositionMin(positionMin);
		setPositionMax(positionMax);
	}

	public Bone(SceneObject object, float[] positionMin, float[] positionMax, float[] rotationMin, float[] rotationMax) {
		super();
		setObject(object);
		setPositionMin(positionMin);
		setPositionMax(positionMax);

		setRotationMin(rotationMin);
		setRotationMax(rotationMax);
	}

	protected SceneObject object;
	protected float [] rotationMin;
	protected float [] rotationMax;
	/**
	 * Recorded values start at 0.5, the midpoint of each range, where callers place each object.
	 */
	protected float [] rotation=new float[]{0.5f,0.5f,0.5f};
	/**
	 * Neutral fractions per component that Neutralize moves rotation toward; positionStd plays the
	 * same part for position.
	 */
	protected float [] rotationStd=new float[]{0.5f,0.5f,0.5f};

	protected float [] positionMin;
	protected float [] positionMax;
	protected float [] position=new float[]{0.5f,0.5f,0.5f};
	protected float [] positionStd=new float[]{0.5f,0.5f,0.5f};

	public void move(float positionX, float positionY) {
		movePosition(0, positionX);
		movePosition(1, positionY);
	}

	/**
	 * Only component 2 is changed; the other rotation components keep their values.
	 */
	public void rotate(float rotationZ) {
		rotate(2, rotationZ);
	}

	protected void rotate(int componentIndex, float rotation) {
		float [] r=object.getRotation();

		this.rotation[componentIndex]=rotation;

		// Without both ranges only the fraction is stored. With min 0 and max 90, a fraction of
		// 0.25 gives 22.5; fractions outside 0..1 are not clamped and extrapolate past the range.
		if (rotationMin!=null&&rotationMax!=null){
			r[componentIndex]=rotationMin[componentIndex]+(rotationMax[componentIndex]-rotationMin[componentIndex])*rotation;
		}
	}

	public void movePosition(int componentIndex, float position) {
        float [] p=object.getPosition();
        this.position[componentIndex]=position;
        // Unlike rotate there is no null check here, so both position ranges must be set before
        // moving.
        p[componentIndex]=positionMin[componentIndex]+(positionMax[componentIndex]-positionMin[componentIndex])*position;		
	}

	public SceneObject getObject() {
		return object;
	}

	public void setObject(SceneObject object) {
		this.object = object;
	}

	public float[] getRotationMin() {
		return rotationMin;
	}

	public void setRotationMin(float[] rotationMin) {
		this.rotationMin = rotationMin;
	}

	public float[] getRotationMax() {
		return rotationMax;
	}

	public void setRotationMax(float[] rotationMax) {
		this.rotationMax = rotationMax;
	}

	/**
	 * Returns the live array, so writes through it change the recorded fractions.
	 */
	public float[] getRotation() {
		return rotation;
	}

	public void setRotation(float[] rotation) {
		this.rotation = rotation;
	}

	public float[] getRotationStd() {
		return rotationStd;
	}

	public void setRotationStd(float[] rotationStd) {
		this.rotationStd = rotationStd;
	}

	public float[] getPositionMin() {
		return positionMin;
	}

	public void setPositionMin(float[] positionMin) {
		this.positionMin = positionMin;
	}

	public float[] getPositionMax() {
		return positionMax;
	}

	public void setPositionMax(float[] positionMax) {
		this.positionMax = positionMax;
	}

	public float[] getPosition() {
		return position;
	}

	public void setPosition(float[] position) {
		this.position = position;
	}

	public float[] getPositionStd() {
		return positionStd;
	}

	public void setPositionStd(float[] positionStd) {
		this.positionStd = positionStd;
	}

}
