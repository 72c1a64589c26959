/*
 * Fills every field annotated with ViewId on a target object with the view found under that id.
 * The search runs over either an Activity's decor view or a given view.
 */
package com.brireno.util;

import android.app.Activity;
import android.view.View;

import com.brireno.annotation.ViewId;
import com.brireno.log.Logger;

import java.lang.reflect.Field;

/**
 * 根据字段上的注解, 将视图注入到对象的字段中
 * 
 */
public class ViewInjector {

  private static Logger logger = Logger.getLogger(ViewInjector.class);

  /**
   * 将承载视图的Activity作为注入对象，进行注入.
   * 
   * @param injectedTarget 用户的Activity
   * @param activity 承载视图的Activity
   */
  public static void injectActivity(Object injectedTarget, Activity activity) {
    injectView(injectedTarget, activity.getWindow().getDecorView());
  }

  /**
   * 将承载视图的View作为注入源，进行注入.
   * 
   * @param injectedTarget 用户对象
   * @param view 承载视图的View
   */
  public static void injectView(Object injectedTarget, View view) {
    Class<?> targetClass = injectedTarget.getClass();
    // getDeclaredFields covers only fields declared on the target's own class, not inherited ones.
    Field[] fields = targetClass.getDeclaredFields();
    if (fields == null || fields.length <= 0) {
      return;
    }

    for (Field field : fields) {
      ViewId viewId = field.getAnnotation(ViewId.class);
      if (viewId == null) {
        continue;
      }

      int id = viewId.id();

      try {
        field.setAccessible(true);
        // An id that is not found sets the field to null without error. A view of the wrong type
        // makes set throw, which is caught and logged so the remaining fields are still injected.
        field.set(injectedTarget, view.findViewById(id));
      } catch (Exception e) {
        logger.error("Can not find" + field.getName() + " by id " + id + ", please check if you was used wrong View");
      }
    }
  }
}
