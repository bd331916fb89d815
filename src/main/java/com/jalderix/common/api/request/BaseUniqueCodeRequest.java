package com.jalderix.common.api.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import java.io.Serializable;

/**
 * 唯一编码请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseUniqueCodeRequest implements Serializable {
    /**
     * 唯一编码
     */
    @NotBlank
    private String uniqueCode;
}
