package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

/**
 * Background drawable that delegates to drawables held by the given ActionBarContainer.
 */
public class ActionBarBackground extends Drawable
{
   public ActionBarBackground(ActionBarContainer actionBarContainer)
   {
      this.container = actionBarContainer;
   }

   @Override
   public void draw(Canvas canvas)
   {
      ActionBarContainer actionBarContainer = this.container;
      // When s is set, only r is drawn. Otherwise p is drawn first and q is layered over it, but
      // only while t is set.
      if(actionBarContainer.s)
      {
         if(actionBarContainer.r != null)
         {
            actionBarContainer.r.draw(canvas);
            return;
         }
      }
      else
      {
         if(actionBarContainer.p != null)
         {
            this.container.p.draw(canvas);
         }

         if(this.container.q != null && this.container.t)
         {
            this.container.q.draw(canvas);
            return;
         }
      }

   }

   @Override
   public void getOutline(Outline outline)
   {
      ActionBarContainer actionBarContainer = this.container;
      // The outline follows the same branch as draw, except that q never contributes. Nothing is
      // set when the chosen drawable is null.
      if(actionBarContainer.s)
      {
         if(actionBarContainer.r != null)
         {
            this.container.r.getOutline(outline);
            return;
         }
      }
      else if(actionBarContainer.p != null)
      {
         this.container.p.getOutline(outline);
         return;
      }

   }

   public final ActionBarContainer container;

   @Override
   public int getOpacity()
   {
      // 0 is PixelFormat.UNKNOWN, reported whatever is drawn.
      return 0;
   }

   /**
    * Alpha and color filter are ignored, so the delegate drawables keep their own.
    */
   @Override
   public void setAlpha(int alpha)
   {
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter)
   {
   }
}
