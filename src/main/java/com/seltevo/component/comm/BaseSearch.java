/*
 * Common search parameters; both identifiers start as empty strings, not null.
 */
package com.seltevo.component.comm;

public class BaseSearch {
    public String userId = "";
    public String companyNo = "";
}
