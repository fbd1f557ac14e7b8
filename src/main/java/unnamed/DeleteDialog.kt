/*
 * A deletion dialog that moves through three panels: confirm, deleting with progress, and
 * finished. show() builds the AlertDialog on first use, reuses it afterwards, and resets it to the
 * confirm panel. Pressing OK switches to the deleting panel, records the start time and notifies
 * the confirm listener. Callers then drive updateProgress, after setTotalFile, against the stored
 * total.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import com.qualelio.vidplay29.R

class DeleteDialog(val context: Context) : View.OnClickListener {

    interface CancelListener {
        fun onCancel()
    }

    interface ConfirmListener {
        fun onConfirm(confirmed: Boolean)
    }

    interface FinishListener {
        fun onFinish()
    }

    var cancelListener: CancelListener? = null
    var confirmListener: ConfirmListener? = null
    var finishListener: FinishListener? = null
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    var binding: DialogDeleteBinding
    var dialog: AlertDialog? = null
    var startTime: Long = 0
    private var totalFile = "0"
    var deleteAll = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DialogDeleteBinding.inflate(inflater, null)
        builder.setView(binding.root)
        // Back presses and outside taps cannot close the dialog, so it closes only through
        // dismiss() or a listener.
        builder.setCancelable(false)
        binding.txtTitle.text = context.getString(R.string.Delete)
        binding.mdContent.text = context.getString(R.string.Delete_Description)
    }

    fun show(deleteAll: Boolean) {
        this.deleteAll = deleteAll
        // Because the dialog is reused, the inflated binding keeps its text and progress between
        // shows; only the visible panel is reset below.
        if (dialog == null) dialog = builder.create()
        dialog?.show()
        ViewUtils.show(binding.groupConfirm)
        ViewUtils.hide(binding.groupDelete)
        ViewUtils.hide(binding.groupFinish)
        binding.btnCancel.setOnClickListener(this)
        binding.btnOk.setOnClickListener(this)
        binding.btnDeleteFinish.setOnClickListener(this)
    }

    fun showDeleting() {
        ViewUtils.hide(binding.groupConfirm)
        ViewUtils.show(binding.groupDelete)
        ViewUtils.hide(binding.groupFinish)
        startTime = System.currentTimeMillis()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_ok -> {
                // The panel switches before the listener runs, so progress pushed from onConfirm
                // lands on the deleting panel.
                showDeleting()
                confirmListener?.onConfirm(true)
            }
            // Without a listener, cancel and finish simply close the dialog
            R.id.btn_cancel -> cancelListener?.onCancel() ?: dismiss()
            // onFinish returns Unit, never null, so when a listener is set dismiss() is skipped
            // and the listener must close the dialog itself.
            R.id.btn_delete_finish -> finishListener?.onFinish() ?: dismiss()
        }
    }

    fun setOnConfirmListener(listener: ConfirmListener) {
        confirmListener = listener
    }


    fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            CrashReporter.logException(e)
            e.printStackTrace()
        }
    }

    fun setTotalFile(mTotalFile: String) {
        totalFile = mTotalFile
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(i: Int, files: String) {
        binding.txtPercentage.text = "$i%"
        // With totalFile "10", updateProgress(40, "4") shows "40%" and "4/10" followed by the
        // Files string.
        binding.txtProgress.text = "$files/$totalFile ${context.getString(R.string.Files)}"
        binding.numberProgressBar.setProgress(i)
    }
}
