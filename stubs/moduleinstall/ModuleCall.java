// Stand-in for a call to Google Play services' module install service, which every module has here.
package moduleinstall;

import moduleresult.ModuleAvailability;

import tasks.ResultTask;

public final class ModuleCall {

    public final int kind;
    public ModuleCall(ModuleClient client, ModuleRequest request, int kind) {
        this.kind = kind;
    }

    public ResultTask run() {
        ResultTask task = new ResultTask();
        switch (kind) {
            // whether the requested modules are installed
            case 1 -> task.setResult(new ModuleAvailability(0, true));
        }
        return task;
    }

}
