/*
 * Declares no methods, so implementing it adds no behavior or contract.
 */
package com.dalbenex.eyecareplus.apiservice;

public interface PlanningService {
}
