/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur, and can tint it with a translucent
 * red overlay. The three blur overloads all end in the Context version. The two short ones take
 * their Context from HappyKidsApp.getInstance(), so they need the application's onCreate to have
 * run first.
 */
package com.dratavia.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.dratavia.happykids.HappyKidsApp;

/**
 * 模糊工具类
 */
public class BlurUtils {

    // 40% opaque red
    private static final int RED_MESH_COLOR = 0x66FF0000;

    /**
     * @param context{Context}
     * @param bitmap{Bitmap} 需要模糊的图片
     * @param radius{int} 模糊度大小
     */
    public static void blur(Context context, Bitmap bitmap, int radius) {
        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        final Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // 创建相同类型的Allocation对象用于输出
        Allocation output = Allocation.createTyped(rs, input.getType());
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 设置模糊半径,范围0f<radius<=25f
        blurScript.setRadius(radius);
        // 设置input对象作为输入
        blurScript.setInput(input);
        // 将输出数据保存到输出内存中
        blurScript.forEach(output);
        // 将输出数据拷贝回bitmap
        output.copyTo(bitmap);
        // The RenderScript context, allocations and script are released on every call, so each
        // blur builds them anew. The result is already in bitmap at this point.
        rs.destroy();
        input.destroy();
        output.destroy();
        blurScript.destroy();
    }

    /**
     * 默认模糊度 25
     *
     * @param bitmap 需要模糊的图片
     */
    public static void blur(Bitmap bitmap) {
        // Uses the largest radius the blur accepts.
        blur(HappyKidsApp.getInstance(), bitmap, 25);
    }

    /**
     * @param bitmap 需要模糊的图片
     * @param radius 模糊度
     */
    public static void blur(Bitmap bitmap, int radius) {
        blur(HappyKidsApp.getInstance(), bitmap, radius);
    }

    /**
     * 在图片上覆盖一层半透明的红色蒙层
     *
     * @param bitmap 需要处理的图片, 必须是可修改的
     */
    public static void applyRedMesh(Bitmap bitmap) {
        // drawColor blends with source-over, so the 0x66 alpha lets the picture show through under
        // the red.
        new Canvas(bitmap).drawColor(RED_MESH_COLOR);
    }

}
