/*
 * Drives the skeletal animation classes by hand, with no rendering and no Android context. Each
 * test builds bare sprites, bones, a SkeletalObject or a Witch, calls dt or the bone setters with
 * chosen times, and checks the positions and rotations that come out. Recorder serves as a current
 * or next animation wherever only the count of frames and cancels matters. Witch keeps its touch
 * state in static fields, which the last test writes directly.
 */
package com.obmenix.livewallpaper.skeletalanimations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.objects.sprite.Sprite;
import com.amaxsoftware.oge.utils.Parameters;
import com.obmenix.livewallpaper.Witch;

import org.junit.Test;

public class AnimationRulesTest {

    /** Counts the frames and cancels it gets. */
    static class Recorder extends ASkeletAnimation {
        int frames;
        int cancels;

        /**
         * Only counts, so handing frames to a Recorder never moves a bone.
         */
        @Override
        public void dt(long curTime, int lastDt, float scale, SkeletalObject obj) {
            frames++;
        }

        @Override
        public void onCancel() {
            cancels++;
        }
    }

    /**
     * A bare Sprite with no scene, empty parameters, texture 0 and no drawer; these tests read
     * only its position and rotation arrays.
     */
    private static SceneObject sceneObject() {
        return new Sprite(null, new Parameters(), 0, null);
    }

    @Test
    public void sinPartRunsFromHalfDownToZeroUpToOneAndRepeats() {
        Recorder animation = new Recorder();
        animation.setStartTime(1000);
        // Period 2000 ms from start 1000. Phase 0 gives 0.5, a quarter period (1500) gives 0 and
        // three quarters (2500) gives 1. 3500 is a quarter into the next period, so it gives 0
        // again. The four points fit 0.5 - 0.5 sin(2π(t - start) / period).
        assertEquals(0.5f, animation.getSinPart(2000, 1000), 1e-6f);
        assertEquals(0f, animation.getSinPart(2000, 1500), 1e-6f);
        assertEquals(1f, animation.getSinPart(2000, 2500), 1e-6f);
        assertEquals(0f, animation.getSinPart(2000, 3500), 1e-6f);
    }

    @Test
    public void boneMapsZeroToOneOntoItsRangesAndWithoutRotationRangesOnlyRecords() {
        SceneObject object = sceneObject();
        // Position range 9..11 on x and rotation range -2..2 on z, both fed by 0..1 values.
        Bone bone = new Bone(object, new float[]{9, 0, 0}, new float[]{11, 0, 0}, new float[]{0, 0, -2}, new float[]{0, 0, 2});
        bone.movePosition(0, 0.25f);
        bone.rotate(0.75f);
        // Linear map: x is 9 + 0.25 × (11 - 9) = 9.5, and z rotation is -2 + 0.75 × (2 - (-2)) =
        // 1.
        assertEquals(9.5f, object.getPosition()[0], 1e-6f);
        assertEquals(1f, object.getRotation()[2], 1e-6f);
        // The bone keeps the 0..1 value it was given, not the mapped one.
        assertEquals(0.25f, bone.getPosition()[0], 0f);

        // Same object, but no rotation ranges: rotate only stores 0.3, so the object's z rotation
        // stays at the 1 set above.
        Bone unrotated = new Bone(object, new float[]{9, 0, 0}, new float[]{11, 0, 0});
        unrotated.rotate(0.3f);
        assertEquals(0.3f, unrotated.getRotation()[2], 0f);
        assertEquals(1f, object.getRotation()[2], 0f);
    }

    @Test
    public void neutralizeBlendsToRestClampsAtOneThenHandsOver() {
        // A null Android context is enough for the skeleton and its bones.
        SkeletalObject skeletal = new SkeletalObject(new OGEContext(null));
        SceneObject object = sceneObject();
        Bone bone = skeletal.getSkelet().putBone("bone", new Bone(object, new float[]{0, 0, 0}, new float[]{10, 10, 10},
                new float[]{0, 0, 0}, new float[]{0, 0, 100}));
        bone.setPosition(new float[3]); // recorded at the range minimum, where the object sits
        bone.setRotation(new float[3]);
        Recorder next = new Recorder();
        // 500 is the blend length in ms, as the times below show.
        Neutralize neutralize = new Neutralize(500);
        neutralize.nextAnimation = next;
        neutralize.setStartTime(0);

        // Start 0, time 250, length 500 gives a fraction of 0.5 of the gap from 0 to 0.5, so the
        // bone goes to 0.25. On the 0..10 range that is 2.5, and on the 0..100 rotation it is 25.
        neutralize.dt(250, 0, 0, skeletal); // half of the gap from 0 to rest 0.5
        assertEquals(2.5f, object.getPosition()[1], 1e-5f);
        assertEquals(25f, object.getRotation()[2], 1e-4f);
        // Same time, so the fraction is still 0.5, but now of the remaining gap: 0.25 + 0.125 =
        // 0.375, which maps to 3.75. Each call moves from the bone's current value, not from where
        // the blend began.
        neutralize.dt(250, 0, 0, skeletal); // half of what is left
        assertEquals(3.75f, object.getPosition()[1], 1e-5f);
        // 1000 / 500 = 2 would overshoot. Clamped at 1, it lands on 0.5, which is 5 on each axis
        // and 50 on z.
        neutralize.dt(1000, 0, 0, skeletal); // twice the duration still lands on rest
        assertArrayEquals(new float[]{5, 5, 5}, object.getPosition(), 1e-5f);
        assertEquals(50f, object.getRotation()[2], 1e-4f);

        // The next frame through the SkeletalObject goes to the animation set as nextAnimation,
        // one frame.
        skeletal.dt(1000, 0, 0);
        assertEquals(1, next.frames);
    }

    @Test
    public void setCurrentAnimationCancelsTheOldOneAndBlendsFirstWhenAsked() {
        SkeletalObject skeletal = new SkeletalObject(new OGEContext(null));
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        skeletal.setCurrentAnimation(first);
        // first gets the frame at time 0 (first.frames becomes 1).
        skeletal.dt(0, 0, 0);
        skeletal.setCurrentAnimation(second, true);
        assertEquals(1, first.cancels);

        // From here on, frame times come from the wall clock, matching the blend that the switch
        // with true started.
        long now = System.currentTimeMillis();
        skeletal.dt(now, 0, 0);
        // At the switch time the blend runs, and second gets nothing yet.
        assertEquals(0, second.frames);
        // At +600 the blend is past its length and ends; the frame at +610 is the first that
        // second gets.
        skeletal.dt(now + 600, 0, 0);
        skeletal.dt(now + 610, 0, 0);
        assertEquals(1, second.frames);
        // Once cancelled, first gets no further frames.
        assertEquals(1, first.frames);
    }

    @Test
    public void defaultEyesFollowATouchEaseBackThenWander() {
        OGEContext context = new OGEContext(null);
        // The Witch is built over a context holding just these four named objects.
        for (String name : new String[]{"witch.head", "witch.hand.left", "witch.hand.right", "witch.eyes.dots"}) {
            context.getObjects().put(name, sceneObject());
        }
        Witch witch = new Witch(context);
        // A start of 0 makes the wander phase depend only on now.
        witch.animationDefault.setStartTime(0);
        // eyes is read again after each dt call below, so the checks rely on getPosition giving
        // the live 0..1 array.
        float[] eyes = witch.eyesDots.getPosition();
        long now = 1_000_000;

        // touchTime and touchDirection are static, so they are set straight on the class and stay
        // set for anything later in the same JVM.
        Witch.touchTime = now - 100;
        Witch.touchDirection = new float[]{0.6f, -0.8f};
        witch.animationDefault.dt(now, 0, 0, witch);
        // 100 ms after the touch, the eyes sit at rest 0.5 plus 0.2 of the direction: 0.5 + 0.2 ×
        // 0.6 = 0.62 and 0.5 + 0.2 × (-0.8) = 0.34.
        assertArrayEquals(new float[]{0.62f, 0.34f}, new float[]{eyes[0], eyes[1]}, 1e-6f);

        Witch.touchTime = now - 750; // halfway back: half of the gap to rest closes
        witch.animationDefault.dt(now, 0, 0, witch);
        // 0.5 + (0.62 - 0.5) / 2 = 0.56 and 0.5 + (0.34 - 0.5) / 2 = 0.42.
        assertArrayEquals(new float[]{0.56f, 0.42f}, new float[]{eyes[0], eyes[1]}, 1e-6f);

        Witch.touchTime = now - 493_000; // wandering, both sines at the start of a period
        witch.animationDefault.dt(now, 0, 0, witch);
        // getSinPart gives 0.5 at a period's start, so these values fit wander offsets of the sine
        // part / 7 on x and / 12 on y above rest.
        assertArrayEquals(new float[]{0.5f + 0.5f / 7, 0.5f + 0.5f / 12}, new float[]{eyes[0], eyes[1]}, 1e-6f);
    }
}
