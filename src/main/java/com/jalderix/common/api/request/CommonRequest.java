package com.jalderix.common.api.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 通用请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommonRequest<T> implements Serializable {
    /**
     * 请求数据
     */
    private T data;
}
