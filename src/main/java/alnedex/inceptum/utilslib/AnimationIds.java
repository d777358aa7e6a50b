package alnedex.inceptum.utilslib;

public final class AnimationIds {
	public static final int shake = R.anim.shake;
	public static final int slide_down = R.anim.slide_down;
	public static final int slide_up = R.anim.slide_up;
}
