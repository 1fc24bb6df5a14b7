/*
 * Handles RxJava errors: a throwable whose cause chain holds an exactly listed class is dropped;
 * anything else goes to preConsumer, or is rethrown when none is set.
 */
package com.xiaojinzi.component.support;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.exceptions.OnErrorNotImplementedException;

/**
 * 此类可以用来作为项目里面Rx默认的异常处理
 * 被忽略的异常不会抛出,其余的交给 preConsumer 处理或者直接抛出
 */
public class RxErrorConsumer<T extends Throwable> implements io.reactivex.functions.Consumer<T>{

    @Nullable
    private io.reactivex.functions.Consumer<T> preConsumer = null;

    /**
     * 默认忽略的异常
     */
    private final Class[] defaultIgnoreError;

    /**
     * Either argument may be null: a null list ignores nothing, and a null preConsumer means
     * rethrow.
     */
    public RxErrorConsumer(io.reactivex.functions.Consumer<T> preConsumer,Class[] defaultIgnoreError) {
        this.preConsumer = preConsumer;
        this.defaultIgnoreError = defaultIgnoreError;
    }

    @Override
    public void accept(T t) throws Exception {
        if (!isIgnore(t)) {
            if (preConsumer == null) {
                if (t instanceof Exception) {
                    throw (Exception)t;
                } else {
                    // accept may only throw Exception, so other throwables such as Errors are
                    // wrapped.
                    throw new OnErrorNotImplementedException(t);
                }
            } else {
                preConsumer.accept(t);
            }
        }
    }

    /**
     * @param throwable 异常
     * @return true 就是忽略此异常,false就是不忽略
     */
    public boolean isIgnore(@NonNull Throwable throwable){
        boolean result = false;
        Throwable tempThrowable = throwable;
        if (defaultIgnoreError != null) {
            while (tempThrowable != null) {
                for (Class errorClazz : defaultIgnoreError) {
                    // Exact class match, so subclasses are not ignored: listing IOException does
                    // not ignore FileNotFoundException.
                    if (tempThrowable.getClass() == errorClazz) {
                        // 异常链中只要存在就是true
                        result = true;
                        // Only the inner loop ends here; the cause walk goes on but cannot reset
                        // result.
                        break;
                    }
                }
                tempThrowable = tempThrowable.getCause();
            }
        }
        return result;
    }

}
