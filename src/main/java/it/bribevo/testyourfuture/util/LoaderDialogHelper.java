/*
 * Manages one app-wide loading dialog held in a static field, plus view animation helpers.
 * showLoader builds and shows the dialog only when none is held, dismissLoader dismisses it and
 * clears the field, and refreshLoader builds a new one when the held dialog is no longer showing.
 * Because the field is shared, every activity sees the same dialog and at most one is kept. All
 * three dialog methods catch and print any exception instead of passing it on. The animation
 * helpers do not touch the dialog.
 */
package it.bribevo.testyourfuture.util;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewPropertyAnimator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import it.bribevo.testyourfuture.R;

/**
 * Helper class to manage Loading Dialog
 * Contains also some image animation functions
 *
 **/
public final class LoaderDialogHelper {

   public static final Companion Companion = new Companion();

   private static final float ROTATION_ANGLE = 180.0f;
   private static final float START_ANGLE = 0.0f;
   private static final long ANIMATION_DURATION = 300L;

   /**
    * Null means no loader. Otherwise it keeps the dialog, and with it the activity it was built
    * for, until dismissLoader clears it.
    */
   @SuppressLint("StaticFieldLeak")
   private static MaterialDialog dialog = null;

   public static final class Companion {

      private Companion() {
      }

      /**
       * Loading dialog showing management
       *
       * @param activity where you want load loader
       */
      public final void showLoader(Activity activity) {
         try {

            // A finishing activity gets no loader, and the field stays null.
            if (!activity.isFinishing()) {
               // A call while a dialog is already held does nothing, even if that dialog was built
               // for another activity.
               if (dialog == null) {
                  // Neither the back key nor an outside touch can cancel it, so it stays until
                  // dismissLoader runs.
                  dialog = new MaterialDialog.Builder(activity)
                        .customView(R.layout.loader, false)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .build();

                  // getWindow can return null; the transparent background leaves only the custom
                  // loader layout visible.
                  if (dialog.getWindow() != null) {
                     dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                  }
                  dialog.show();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

      /**
       * Loading dialog dismiss management
       */
      public final void dismissLoader() {
         try {
            if (dialog != null) {
               dialog.dismiss();
               // Clearing the field lets the next showLoader build a new dialog.
               dialog = null;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }


      /**
       * Shows the loader again if it was created but is not showing anymore
       *
       * @param hostActivity activity hosting the loader
       */
      public final void refreshLoader(FragmentActivity hostActivity) {
         try {
            boolean activityOut = hostActivity.isFinishing();

            // This branch runs when the activity is alive and no dialog is held, and shows a fresh
            // one.
            if (!activityOut && dialog == null) {
               if (hostActivity == null) return;
               showLoader(hostActivity);
            } else if (dialog != null) {
               if (!dialog.isShowing()) {
                  dialog.dismiss();
                  dialog = null;
                  showLoader(hostActivity);
               }
            }

         } catch (Exception e) {
            e.printStackTrace();
         }

      }


      /**
       * Function to animate imageView with alpha and scale factor
       * For rotate use function rotateImage
       *
       * @param imageToAnimation  imageView to animate
       * @param startDelay        starting delay
       * @param duration          duration of alpha animation
       * @param scaleStartDelay   starting delay for scale (X AND Y SCALE)
       * @param scaleDuration     duration for scale (X AND Y SCALE)
       * @param scale             scale factor(X AND Y SCALE)
       * @param listener          listener for alpha animation
       * @param scaleListener     listener for scale animation
       */
      public final void animateImage(ImageView imageToAnimation,
                                     long startDelay,
                                     long duration,
                                     long scaleStartDelay,
                                     long scaleDuration,
                                     float scale,
                                     Animator.AnimatorListener listener,
                                     Animator.AnimatorListener scaleListener) {
         // Fades the view from its current alpha to full opacity with a bounce; the alpha(1f)
         // target replaces the zero-change alphaBy before anything runs.
         ViewPropertyAnimator alphaAnimation = imageToAnimation.animate()
               .setStartDelay(startDelay)
               .setDuration(duration)
               .setInterpolator(new BounceInterpolator())
               .alphaBy(0f)
               .alpha(1f);

         if (listener != null) {
            alphaAnimation.setListener(listener);
         }
         // start() launches the alpha part right away, with the delay and duration set above.
         alphaAnimation.start();

         // animate() is called again so the scale part gets its own delay and duration; for
         // example scale 1.2f grows both axes to 120% of the original size.
         ViewPropertyAnimator scaleLogo = imageToAnimation.animate()
               .setStartDelay(scaleStartDelay)
               .setDuration(scaleDuration)
               .scaleX(scale)
               .scaleY(scale);
         if (scaleListener != null) {
            scaleLogo.setListener(scaleListener);
         }
         scaleLogo.start();


      }

      /**
       * Function to rotate ImageView
       *
       * @param imageToRotate  image to rotate
       * @param duration       duration of the rotation
       * @param angleToAchieve angle to achieve
       */
      public final void rotateImage(ImageView imageToRotate,
                                    Long duration,
                                    Float angleToAchieve) {
         // Nothing happens unless both duration and angle are given, and a null image is also
         // skipped.
         if (duration != null && angleToAchieve != null) {
            if (imageToRotate != null) {
               // rotation() sets an absolute angle, so rotating to getRotationAngle and then back
               // to getStartAngle flips the view 180 degrees and back.
               imageToRotate.animate().setDuration(duration).rotation(angleToAchieve).start();
            }
            if (imageToRotate != null) {
               imageToRotate.clearAnimation();
            }
         }
      }


      /**
       * Shared timing for callers of rotateImage; for example a full flip takes 300 ms.
       */
      public final long getAnimationDuration() {
         return ANIMATION_DURATION;
      }

      public final float getRotationAngle() {
         return ROTATION_ANGLE;
      }

      public final float getStartAngle() {
         return START_ANGLE;
      }
   }


}
