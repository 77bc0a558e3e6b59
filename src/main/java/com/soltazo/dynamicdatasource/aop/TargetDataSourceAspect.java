/*
 * Switches the DynamicDataSourceRouting group key to a TargetDataSource annotation's value around
 * the annotated call, then restores the earlier key.
 */
package com.soltazo.dynamicdatasource.aop;

import com.soltazo.dynamicdatasource.config.DynamicDataSourceRouting;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 根据方法上的 TargetDataSource 注解切换数据源
 */

@Aspect
public class TargetDataSourceAspect {
    /**
     * 方法执行期间使用注解指定的数据源，结束后恢复
     */
    @Around("@annotation(targetDataSource)")
    public Object around(ProceedingJoinPoint point, TargetDataSource targetDataSource) throws Throwable {
        String previous = DynamicDataSourceRouting.getDataSourceGroupKey();
        DynamicDataSourceRouting.setDataSourceGroupKey(targetDataSource.value());
        try {
            return point.proceed();
        } finally {
            // Restoring the saved key, not clearing it, keeps an enclosing annotated call on its
            // group, even when proceed throws.
            DynamicDataSourceRouting.setDataSourceGroupKey(previous);
        }
    }
}
