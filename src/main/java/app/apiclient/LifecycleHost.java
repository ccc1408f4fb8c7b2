package app.apiclient;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import annotation.KeepForSdk;

/**
 * 承载 {@link LifecycleCallback} 的宿主。
 */
@KeepForSdk
public interface LifecycleHost {
    /**
     * 将片段记录（{@link LifecycleCallback}）添加到此片段中。
     */
    @KeepForSdk
    void addCallback(@NonNull String name, @NonNull LifecycleCallback callback);

    /**
     * 尝试通过tag获取一个{@link LifecycleCallback}, 或使用{@link Class}进行类型转换。
     * 如果未找到任何回调，则返回null。
     */
    @Nullable
    @KeepForSdk
    <T extends LifecycleCallback> T findCallback(@NonNull String name, @NonNull Class<T> type);

    /**
     * 获取此宿主关联的{@link Activity}。
     */
    @Nullable
    @KeepForSdk
    Activity getActivity();

    /**
     * 启动一个activity
     *
     * @param intent      要启动的意图。
     * @param requestCode 请求代码
     */
    @KeepForSdk
    void startActivityForResult(@NonNull Intent intent, int requestCode);

    /**
     * Returns whether the host is currently started. Other callers check this together with
     * isCreated() before acting on the host's lifecycle state.
     */
    @KeepForSdk
    boolean isStarted();

    /** 检查此 fragment 是否已创建。 */
    @KeepForSdk
    boolean isCreated();
}
