/*
 * Starts a screen after an ad step: each entry point calls AdManager.prepareAd and then passes a
 * LaunchActivityRunnable wrapping the intent to AdManager.showAd. launchActivityByName builds a
 * class name under the app's package. If that class is an activity it is launched the same way;
 * any other class is instantiated and its runIntent methods are called with the activity.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {

	public final static void launchIntent(final Activity activity, final Intent intent) {
		AdManager.prepareAd();
		AdManager.showAd(activity, new LaunchActivityRunnable(activity, intent));
	}
	
	public final static void launchActivityByName(final Activity activity, final String className, final String name) {
				
		final String packageName = activity.getPackageName();
		// For example, package p and class name Foo resolve to p.Foo.
		final String fullName = packageName + "." + className;
		
		try {
			final Class<?> clazz = Class.forName(fullName);
			
			if (Activity.class.isAssignableFrom(clazz)) {
				final Intent newIntent = new Intent(activity, clazz);
						// With CLEAR_TOP, if the activity is already on the back stack, the
						// activities above it are finished and that instance is brought to the
						// front.
						newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							
				AdManager.prepareAd();
				AdManager.showAd(activity, new LaunchActivityRunnable(activity, newIntent));
			} else {
			    // Needs an accessible no-argument constructor; if there is none,
			    // InstantiationException or IllegalAccessException ends the call with no result.
			    final Object instance = clazz.newInstance();
			    // Methods are matched by name only, so every declared method called runIntent is
			    // invoked; an exception thrown inside one is swallowed.
			    for (final Method method : clazz.getDeclaredMethods()) {
			    	if (method.getName().equals("runIntent")) {
			    		try {
			    			method.invoke(instance, activity);
			    		} catch (final InvocationTargetException e) {
			    			
			    		} 
			    	}
			    }
			}
		    
		} catch (final ClassNotFoundException cnfe) {
		} catch (InstantiationException e) {
			//not valid class for launch
		} catch (IllegalAccessException e) {
			//class or runIntent not accessible, do nothing
		}
	}
}
