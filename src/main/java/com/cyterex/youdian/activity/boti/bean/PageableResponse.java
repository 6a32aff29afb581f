/*
 * Gson target for paging totals; a missing key leaves its int at 0.
 */
package com.cyterex.youdian.activity.boti.bean;

// "pageable" of the paged lists
public class PageableResponse {
	private int totalPages;
	private int totalElements;

	public int getTotalPages() {
		return totalPages;
	}

	public int getTotalElements() {
		return totalElements;
	}
}
