/*
 * Redirects chosen resource lookups to a patch APK by hooking Android's Resources and TypedArray
 * getters through dexposed. ReplaceResources loads the patch APK into a new AssetManager and
 * Resources object, stores it and the id map in static fields, and installs the hooks on its first
 * successful call. Each hook reads those static fields when it fires, so a later call that swaps
 * them takes effect without re-hooking. unreplaceRes empties the map, which makes every hook fall
 * through to the original method.
 */
package com.taobao.hotpatch.res;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.taobao.android.dexposed.XC_MethodHook;
import com.taobao.android.dexposed.XposedBridge;
import com.taobao.android.dexposed.XposedHelpers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class ResReplacer {

    /**
     * Resources built over the patch APK with the original display metrics and configuration;
     * every hook loads replacement values from it.
     */
    static Resources mRepResources ;
    /**
     * Maps an original resource id to the id of its replacement inside the patch APK; hooks act
     * only on ids that are keys here.
     */
    static HashMap<Integer, Integer> mReplacementMap = new HashMap<Integer, Integer>();
    /**
     * Set once the hooks are installed, so repeated patching never hooks the same methods twice.
     */
    private static boolean mIsHooked = false;


    /**
     * Returns false with nothing changed when the path is empty or no file exists there.
     * Reflection failures from building the AssetManager or the MIUI constructor are thrown to the
     * caller before any static state is touched.
     */
    public static boolean ReplaceResources(Application application, Resources origResources, String patchedResApkPath,HashMap<Integer, Integer> replacementMap) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        if (TextUtils.isEmpty(patchedResApkPath)) {
            return false;
        }

        File file = new File(patchedResApkPath);
        if(!file.exists()){
            return false;
        }

        // A fresh AssetManager is created through its no-arg constructor, and its addAssetPath
        // method is called by reflection, so it holds only the patch APK.
        AssetManager assetManager = AssetManager.class.newInstance();
        XposedHelpers.callMethod(assetManager,"addAssetPath",patchedResApkPath);

        // MIUI uses its own Resources subclass, so the replacement has to be built from it
        boolean isMiuiResource = origResources != null && origResources.getClass().getName().equals("android.content.res.MiuiResources");
        // Stays null on non-MIUI devices; hookResources then hooks getText on Resources instead.
        Class miuiResourcesClass = null;
        if (isMiuiResource) {
            miuiResourcesClass = Class.forName("android.content.res.MiuiResources");
            Constructor<?> constructor = miuiResourcesClass.getDeclaredConstructor(AssetManager.class, DisplayMetrics.class, Configuration.class);
            constructor.setAccessible(true);
            mRepResources = (Resources) constructor.newInstance(assetManager, origResources.getDisplayMetrics(), origResources.getConfiguration());
        }else{
            mRepResources = new Resources(assetManager,origResources.getDisplayMetrics(),origResources.getConfiguration());
        }


        // Keeps a reference to the caller's map rather than a copy, so later changes to that map
        // are seen by the hooks, and unreplaceRes clears it.
        mReplacementMap=replacementMap;
        // The hooks only read the static fields, so on a second call replacing mRepResources and
        // mReplacementMap above is enough.
        if (!mIsHooked) {
            hookResources(isMiuiResource, miuiResourcesClass);
            hookTypedArray();
            mIsHooked = true;
        }
        return true;
    }


    /**
     * Installs before-hooks on getLayout, getDrawable, getColor and getColorStateList of
     * Resources, and on both getText overloads of either the MIUI class or Resources. A hook that
     * calls setResult skips the original method. When the patch lookup throws NotFoundException,
     * no result is set and the original method runs as usual.
     */
    public static void hookResources(boolean isMiuiResource, Class<?> miuiResourcesClass) {

        // ------------------------  getLayout
        XposedBridge.findAndHookMethod(Resources.class, "getLayout", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                // The hooked method's int argument is the resource id the app asked for.
                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    try {
                        // For example, if 0x7f030001 maps to 0x7f030005, getLayout(0x7f030001)
                        // returns the layout stored under 0x7f030005 in the patch APK.
                        param.setResult(mRepResources.getLayout(mReplacementMap.get(id)));
                        Log.d("respatch","getLayout succeed id "+Integer.toHexString(id));
                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getLayout failed id "+Integer.toHexString(id));
                    }

                }


            }
        });

        // ------------------------  getDrawable
        XposedBridge.findAndHookMethod(Resources.class, "getDrawable", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    try {
                        // Only the single-int getDrawable overload is hooked, so calls that pass a
                        // theme are not redirected here.
                        param.setResult(mRepResources.getDrawable(mReplacementMap.get(id)));

                        Log.d("respatch","getDrawable succeed id "+Integer.toHexString(id));
                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getDrawable failed id "+Integer.toHexString(id));
                    }
                }

            }
        });

        // ------------------------  getColor
        XposedBridge.findAndHookMethod(Resources.class, "getColor", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getColor(mReplacementMap.get(id)));
                        Log.d("respatch","getColor succeed id "+Integer.toHexString(id));
                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getColor failed id "+Integer.toHexString(id));
                    }
                }

            }
        });

        // ------------------------  getColorStateList
        XposedBridge.findAndHookMethod(Resources.class, "getColorStateList", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getColorStateList(mReplacementMap.get(id)));
                        Log.d("respatch","getColorStateList succeed id "+Integer.toHexString(id));
                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getColorStateList failed id "+Integer.toHexString(id));
                    }
                }

            }
        });

        // ------------------------  getText
        XposedBridge.findAndHookMethod(isMiuiResource ? miuiResourcesClass : Resources.class, "getText", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getText(mReplacementMap.get(id)));
                        Log.d("respatch","getText succeed id "+Integer.toHexString(id));
                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getText failed id "+Integer.toHexString(id));
                    }
                }

            }
        });

        // ------------------------  getText with default
        XposedBridge.findAndHookMethod(isMiuiResource ? miuiResourcesClass : Resources.class, "getText", int.class, CharSequence.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    // There is no catch here: the two-argument getText returns def instead of
                    // throwing when the id is missing.
                    CharSequence def = (CharSequence) param.args[1];
                    CharSequence res = mRepResources.getText(mReplacementMap.get(id), def);
                    // A null result, or one equal to the default, counts as a miss, and the
                    // original method then returns the app's own text. Patch text that happens to
                    // equal def is therefore never used.
                    if (res != null && !res.equals(def)) {
                        param.setResult(res);
                    }
                }

            }
        });
    }



    /**
     * Installs one after-hook on getResourceId and before-hooks on six value getters of
     * TypedArray. The value getters read the raw resource id behind an attribute index and
     * redirect to mRepResources when that id is mapped. Otherwise they leave the original call
     * alone.
     */
    public static void hookTypedArray() {


        // ----------------------  getResourceId
        XposedBridge.findAndHookMethod(TypedArray.class, "getResourceId", int.class, int.class, new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) {
                // This runs after the original, so the result is either the attribute's resolved
                // id or the default the caller passed in. A default that is a key is remapped as
                // well.
                int id = (Integer) param.getResult();
                if (mReplacementMap.containsKey(id)) {
                    Log.d("respatch", "getResourceId = " + Integer.toHexString(id));
                    // Returns the patch id itself, not a value, so the caller goes on to use an id
                    // from the patch APK.
                    param.setResult(mReplacementMap.get(id));

                }
            }
        });

        // ----------------------  getColor
        XposedBridge.findAndHookMethod(TypedArray.class, "getColor", int.class, int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                int index = (Integer) param.args[0];
                // peekValue does not go through the getResourceId hook above, so the id read here
                // is the one the app asked for. The 0 default is used when the attribute holds
                // no reference.
                TypedValue value = ((TypedArray) param.thisObject).peekValue(index);
                // With no value at that index the id becomes 0, and 0 only matches if the map has
                // 0 as a key.
                int id = value != null ? value.resourceId : 0;
                Log.d("respatch","getColor id = " + Integer.toHexString(id));
                if (mReplacementMap.containsKey(id)) {
                    try {
                        // The caller's default color in param.args[1] is ignored whenever the id
                        // is mapped and found in the patch.
                        param.setResult(mRepResources.getColor(mReplacementMap.get(id)));

                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getColor failed id = " + Integer.toHexString(id));
                    }
                }

            }
        });

        // ----------------------  getColorStateList
        XposedBridge.findAndHookMethod(TypedArray.class, "getColorStateList", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                // Same pattern as getColor above, but this hook returns a ColorStateList loaded
                // from the patch APK.
                int index = (Integer) param.args[0];
                TypedValue value = ((TypedArray) param.thisObject).peekValue(index);
                int id = value != null ? value.resourceId : 0;
                Log.d("respatch","getColorStateList id = " + Integer.toHexString(id));
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getColorStateList(mReplacementMap.get(id)));

                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getColorStateList failed id = " + Integer.toHexString(id));
                    }
                }


            }
        });

        // ----------------------  getDrawable
        XposedBridge.findAndHookMethod(TypedArray.class, "getDrawable", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                int index = (Integer) param.args[0];
                // Only the single-int getDrawable of TypedArray is hooked.
                TypedValue value = ((TypedArray) param.thisObject).peekValue(index);
                int id = value != null ? value.resourceId : 0;
                Log.d("respatch","getDrawable id = " + Integer.toHexString(id));
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getDrawable(mReplacementMap.get(id)));


                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getDrawable failed id = " + Integer.toHexString(id));
                    }
                }

            }
        });

        // ----------------------  getString
        XposedBridge.findAndHookMethod(TypedArray.class, "getString", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                int index = (Integer) param.args[0];
                // getString and getText share the same lookup. The difference is that this hook
                // returns mRepResources.getString, which gives plain String text.
                TypedValue value = ((TypedArray) param.thisObject).peekValue(index);
                int id = value != null ? value.resourceId : 0;
                Log.d("respatch","getString id = " + Integer.toHexString(id));
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getString(mReplacementMap.get(id)));

                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getString failed id = " + Integer.toHexString(id));
                    }
                }

            }
        });

        // ----------------------  getText
        XposedBridge.findAndHookMethod(TypedArray.class, "getText", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                int index = (Integer) param.args[0];
                TypedValue value = ((TypedArray) param.thisObject).peekValue(index);
                int id = value != null ? value.resourceId : 0;
                Log.d("respatch","getText id = " + Integer.toHexString(id));
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getText(mReplacementMap.get(id)));

                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getText failed id = " + Integer.toHexString(id));
                    }
                }

            }
        });

        // ----------------------  getTextArray
        XposedBridge.findAndHookMethod(TypedArray.class, "getTextArray", int.class,new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                int index = (Integer) param.args[0];
                // Replaces the whole array at once, with the patch's text array under the mapped
                // id.
                TypedValue value = ((TypedArray) param.thisObject).peekValue(index);
                int id = value != null ? value.resourceId : 0;
                Log.d("respatch","getTextArray id = " + Integer.toHexString(id));
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getTextArray(mReplacementMap.get(id)));

                    } catch (Resources.NotFoundException e) {
                        Log.d("respatch","getTextArray failed id = " + Integer.toHexString(id));
                    }
                }

            }
        });
    }

    /**
     * Leaves the hooks installed and mRepResources unchanged. With the map empty, no containsKey
     * check matches, so every hooked method behaves as the original.
     */
    public static void unreplaceRes() {
        // Clears the map object the caller passed to ReplaceResources, not a private copy.
        mReplacementMap.clear();
    }
}
