/*
 * Exposes a public list of Double values named location, null until assigned.
 */
package com.cyrevo.app.model.apimodel.output;

import java.util.List;

public class UpdateLocation {
     public List<Double> location = null;
}
