package com.jalderix.common.api.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 通用分页查询响应
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CommonQueryPageResponse<T> extends CommonResponse<List<T>> {
    /**
     * 总条数
     */
    private long total;
}
