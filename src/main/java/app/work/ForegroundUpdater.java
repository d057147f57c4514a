/*
 * Looks up a work spec by id. If it exists and has constraints, the code stores it in the
 * processor's y map and z collection and passes z to A.b; a missing or unconstrained spec changes
 * nothing.
 */
package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import workmodel.WorkSpec;
import workmodel.WorkSpecDaoImpl;

public class ForegroundUpdater implements Runnable {
	public final WorkDatabase database;
	public final a_2 processor;
	public final String workSpecId;

	public ForegroundUpdater(a_2 processor, WorkDatabase database, String workSpecId) {
		this.processor = processor;
		this.database = database;
		this.workSpecId = workSpecId;
	}

	@Override
	public void run() {
		WorkSpec workSpec = ((WorkSpecDaoImpl) this.database.u()).getWorkSpec(this.workSpecId);
		if (workSpec != null && workSpec.hasConstraints()) {
			// Holding v keeps the map insert, the add and the b call together relative to other
			// code that locks v.
			synchronized (this.processor.v) {
				this.processor.y.put(this.workSpecId, workSpec);
				this.processor.z.add(workSpec);
				this.processor.A.b(this.processor.z);
			}
		}
	}
}
