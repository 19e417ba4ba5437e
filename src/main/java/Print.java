import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints a Printable after the print dialog. A printing error is reported, not thrown.
 */
class Print {

	Print(Printable printable) {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(printable);
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				System.out.println(e);
			}
		}
	}
}
