/*
 * Adds a page number and page size to the request data; the no-argument constructor gives page 1
 * with 10 rows.
 */
package com.jalderix.common.api.request;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 通用分页查询请求
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CommonQueryPageRequest<T> extends CommonRequest<T> {
    /**
     * 页码，从1开始
     */
    private int pageNum = 1;
    /**
     * 每页条数
     */
    private int pageSize = 10;

    /**
     * Both values are stored as given, with no range check.
     */
    public CommonQueryPageRequest(T data, int pageNum, int pageSize) {
        super(data);
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
