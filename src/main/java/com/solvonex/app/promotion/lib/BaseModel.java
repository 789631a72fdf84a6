/*
 * Common return type of TaskPerformer.parse; callers cast the result to the concrete model.
 */
package com.solvonex.app.promotion.lib;

public class BaseModel
{
}
